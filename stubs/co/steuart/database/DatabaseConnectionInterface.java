// Stand-in for the maker's database library (co.steuart.database), not the real one: it holds only
// the members this project calls.
package co.steuart.database;

import java.sql.PreparedStatement;
import java.util.GregorianCalendar;

/**
 * Statements and result sets are kept by the connection and named by int handles.
 */
public interface DatabaseConnectionInterface
{
  public int prepareStatement(String sql);

  public PreparedStatement getPreparedStatement(int statement);

  public int openResultSet(PreparedStatement statement);

  public boolean resultSetNext(int resultSet);

  public void closeResultSet(int resultSet);

  public long readLongField(int resultSet, String column);

  public String readStringField(int resultSet, String column);

  public GregorianCalendar readTimestampFieldToGregorianCalendar(int resultSet, String column);

  public boolean readBooleanField(int resultSet, String column);
}
