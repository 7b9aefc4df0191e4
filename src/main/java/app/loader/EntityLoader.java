/*
 * Runs the select-by-id query shared by all entity loaders; subclasses give a name, a
 * one-parameter select and a row mapper. The constructor prepares the select once and keeps its
 * id. load binds the id, maps every row through readRecord and returns the first, throwing if none
 * came back.
 */
package app.loader;

import java.sql.PreparedStatement;
import java.util.ArrayList;

import lombok.SneakyThrows;

import org.apache.log4j.Logger;

import app.model.Entity;

public abstract class EntityLoader
{
  static
  {
    Logger.getLogger(EntityLoader.class.getName());
  }
  
  private final DatabaseReader database;
  private final LoaderCache loaders;
  
  private final int selectStatementId;
  
  public EntityLoader(DatabaseReader database, LoaderCache loaders)
  {
    this.database = database;
    this.loaders = loaders;
    
    // selectByIdSql is called from this constructor before subclass fields are set, so overrides
    // must not depend on those fields.
    selectStatementId = database.prepareStatement(selectByIdSql());
  }
  
  protected abstract String entityName();
  
  protected abstract String selectByIdSql();
  
  protected abstract Entity readRecord(DatabaseReader database, int resultSet);
  
  protected final DatabaseReader getDatabase()
  {
    return database;
  }
  
  protected final LoaderCache getLoaders()
  {
    return loaders;
  }

  /**
   * SneakyThrows lets the SQLException from setLong and the thrown Exception leave without a
   * throws clause.
   */
  @SneakyThrows
  private ArrayList queryRecords(long id, String condition, PreparedStatement statement, boolean expectOne)
  {
    final DatabaseReader database = this.database;
    
    ArrayList               r;
    int                     resultSet;
    
    r = new ArrayList();
    
    statement.setLong(1, id);
    resultSet = database.openResultSet(statement);
    
    while (database.resultSetNext(resultSet) == true)
    {
      try
      {
        r.add(readRecord(database, resultSet));
      }
      catch (Exception e)
      {
        // Closing before rethrowing keeps the handle from staying open when a mapper or a nested
        // load fails.
        database.closeResultSet(resultSet);
        
        throw e;
      }
    }
    
    database.closeResultSet(resultSet);
    
    if (r.isEmpty() == true)
    {
      // With no rows, for example Address id 7, the message reads "Failed to read Address details
      // (Address ID: 7) from Database."
      throw new Exception("Failed to read " + entityName() + " details (" + condition + ": " + id + ") from Database.");
    } 
    
    return r;
  }
  
  public final Entity load(long id)
  {
    return (Entity)queryRecords(id, entityName() + " ID", getDatabase().getPreparedStatement(selectStatementId), true).get(0);
  }
}
