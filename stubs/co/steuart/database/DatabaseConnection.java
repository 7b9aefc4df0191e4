// Stand-in for the maker's database library (co.steuart.database), not the real one: it holds only
// the members this project calls and hands the work to JDBC.
package co.steuart.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

/**
 * A JDBC connection with its prepared statements and open result sets. SQL errors propagate
 * unchecked.
 */
public abstract class DatabaseConnection implements DatabaseConnectionInterface
{
  public static final int TYPE_LIST = 0;

  public static final String[] TYPES = { "MySQL", "MS SQL", "HSQLDB" };

  private final String url;
  private final String username;
  private final String password;

  private Connection connection;

  private final List<PreparedStatement> statements = new ArrayList<>();
  private final Map<Integer, ResultSet> resultSets = new HashMap<>();
  private int nextResultSet;

  public DatabaseConnection(String url, String username, String password)
  {
    this.url = url;
    this.username = username;
    this.password = password;
  }

  public boolean open()
  {
    try
    {
      connection = DriverManager.getConnection(url, username, password);
      return true;
    }
    catch (SQLException e)
    {
      return false;
    }
  }

  public boolean close()
  {
    try
    {
      connection.close();
      return true;
    }
    catch (SQLException e)
    {
      return false;
    }
  }

  public Connection getConnection()
  {
    return connection;
  }

  public String getUsername()
  {
    return username;
  }

  @SneakyThrows
  public int prepareStatement(String sql)
  {
    statements.add(connection.prepareStatement(sql));
    return statements.size() - 1;
  }

  public PreparedStatement getPreparedStatement(int statement)
  {
    return statements.get(statement);
  }

  @SneakyThrows
  public int openResultSet(PreparedStatement statement)
  {
    return keep(statement.executeQuery());
  }

  @SneakyThrows
  public int openResultSet(String sql)
  {
    Statement statement = connection.createStatement();
    statement.closeOnCompletion();
    return keep(statement.executeQuery(sql));
  }

  private int keep(ResultSet resultSet)
  {
    resultSets.put(nextResultSet, resultSet);
    return nextResultSet++;
  }

  @SneakyThrows
  public boolean resultSetNext(int resultSet)
  {
    return resultSets.get(resultSet).next();
  }

  @SneakyThrows
  public void closeResultSet(int resultSet)
  {
    resultSets.remove(resultSet).close();
  }

  @SneakyThrows
  public int readIntField(int resultSet, String column)
  {
    return resultSets.get(resultSet).getInt(column);
  }

  @SneakyThrows
  public long readLongField(int resultSet, String column)
  {
    return resultSets.get(resultSet).getLong(column);
  }

  @SneakyThrows
  public String readStringField(int resultSet, String column)
  {
    return resultSets.get(resultSet).getString(column);
  }

  @SneakyThrows
  public GregorianCalendar readTimestampFieldToGregorianCalendar(int resultSet, String column)
  {
    Timestamp value = resultSets.get(resultSet).getTimestamp(column);
    if (value == null)
    {
      return null;
    }
    GregorianCalendar calendar = new GregorianCalendar();
    calendar.setTime(value);
    return calendar;
  }

  /**
   * Read as text, since 'Y'/'N' columns are computed as well as stored 0/1 flags.
   */
  @SneakyThrows
  public boolean readBooleanField(int resultSet, String column)
  {
    String value = resultSets.get(resultSet).getString(column);
    return "1".equals(value) || "Y".equals(value) || "true".equalsIgnoreCase(value);
  }
}
