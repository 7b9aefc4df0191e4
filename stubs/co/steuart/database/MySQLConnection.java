// Stand-in for the maker's database library (co.steuart.database), not the real one: it holds only
// the members this project calls and connects through MariaDB's JDBC driver.
package co.steuart.database;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.GregorianCalendar;

import lombok.SneakyThrows;

public class MySQLConnection extends DatabaseConnection
{
  public MySQLConnection(String username, String password, String host, int port, String database)
  {
    super("jdbc:mariadb://" + host + ":" + port + "/" + database, username, password);
  }

  /**
   * 2 if the schema exists, else 0.
   */
  @SneakyThrows
  public int checkDatabaseExists(String database)
  {
    try (PreparedStatement statement = getConnection().prepareStatement("SELECT SCHEMA_NAME FROM information_schema.SCHEMATA WHERE SCHEMA_NAME = ?"))
    {
      statement.setString(1, database);
      try (ResultSet resultSet = statement.executeQuery())
      {
        return resultSet.next() ? 2 : 0;
      }
    }
  }

  public boolean setDB(String database)
  {
    try
    {
      getConnection().setCatalog(database);
      return true;
    }
    catch (SQLException e)
    {
      return false;
    }
  }

  public String leftPadNumber(int value, int width)
  {
    return String.format("%0" + width + "d", value);
  }

  public String getDateTime(GregorianCalendar calendar)
  {
    return String.format("%tF %<tT", calendar);
  }
}
