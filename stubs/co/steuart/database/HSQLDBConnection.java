// Stand-in for the maker's database library (co.steuart.database), not the real one: it holds only
// the members this project calls and connects through HSQLDB's JDBC driver.
package co.steuart.database;

public class HSQLDBConnection extends DatabaseConnection
{
  public HSQLDBConnection(String dbPath, String username, String password, String dbName)
  {
    super("jdbc:hsqldb:file:" + dbPath + "/" + dbName, username, password);
  }
}
