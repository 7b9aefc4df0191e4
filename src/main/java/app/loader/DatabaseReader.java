/*
 * Adds one operation, selectPeriodDatabase, to the shared connection interface that every loader
 * reads through.
 */
package app.loader;

import co.steuart.database.DatabaseConnectionInterface;

public interface DatabaseReader extends DatabaseConnectionInterface
{
  public boolean selectPeriodDatabase(int instruction);
}
