/*
 * Gives the tests one shared JDBC connection on the ci account, and a helper that runs a statement
 * with its values bound in order.
 */
package app;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

/**
 * The tests' own rows and accounts, through the ci account of src/test/resources/ci-setup.sql.
 */
public final class TestDatabase {
    private static Connection ci;

    /**
     * Opened on the first call and then reused; synchronized so two first calls cannot open two
     * connections.
     */
    public static synchronized Connection ci() throws Exception {
        if (ci == null) ci = DriverManager.getConnection("jdbc:mariadb://localhost:3306/System", "ci", "ci");
        return ci;
    }

    public static void sql(String query, Object... values) throws Exception {
        try (PreparedStatement statement = ci().prepareStatement(query)) {
            // JDBC parameters count from 1, so values[0] fills the first ?.
            for (int i = 0; i < values.length; i++) statement.setObject(i + 1, values[i]);
            statement.execute();
        }
    }
}
