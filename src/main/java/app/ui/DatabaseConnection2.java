/*
 * Passes the path, user, password and database name unchanged to the HSQLDB connection base class.
 */
package app.ui;

import co.steuart.database.HSQLDBConnection;

public final class DatabaseConnection2 extends HSQLDBConnection {
    public DatabaseConnection2(String dbPath, String dbUser, String dbPass, String dbName) {
        super(dbPath, dbUser, dbPass, dbName);
    }
}
