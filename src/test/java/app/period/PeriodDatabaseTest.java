/*
 * Integration tests for PeriodDatabase on a live MariaDB. setUp creates two SELECT-only login
 * accounts, only one of them with a staff row, plus two pp_dates rows and matching period
 * databases. tearDown removes all of these and any PricingDone database, and it also runs before
 * setUp's inserts, in case an earlier run stopped early. Each test opens its own connection
 * through open(), and close() shuts it. The tests cover failed logins returning false, a missing
 * staff row throwing, zero and negative instructions choosing period databases, and positive ones
 * choosing Pricing or PricingDone.
 */
package app.period;

import static app.TestDatabase.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Needs MariaDB on localhost:3306 with schema.sql and ci-setup.sql loaded. Periods 9998/12 and
 * 9999/01 sort before any real pp_dates row.
 */
public class PeriodDatabaseTest
{

  private PeriodDatabase db;

  @BeforeClass
  public static void setUp() throws Exception
  {
    tearDown();
    for (String user : new String[] { "pd_user", "pd_nostaff" })
    {
      // Both accounts share one password; only pd_user gets a staff row.
      sql("CREATE USER ?@'localhost' IDENTIFIED BY ?", user, "pd_pass");
      sql("GRANT SELECT ON *.* TO ?@'localhost'", user);
    }
    sql("INSERT INTO email_stationary_table (email_stationary_id) VALUES (?)", 9201);
    sql("INSERT INTO staff (id, username, email_stationary_id) VALUES (?, ?, ?)", 9201, "pd_user", 9201);
    // Two periods a day apart, so 999901 is the newer one.
    sql("INSERT INTO pp_dates VALUES (?, NOW() - INTERVAL 2 DAY), (?, NOW() - INTERVAL 1 DAY)", "999812", "999901");
    sql("CREATE DATABASE `9998_Period_12`");
    sql("CREATE DATABASE `9999_Period_01`");
  }

  @AfterClass
  public static void tearDown() throws Exception
  {
    sql("DROP USER IF EXISTS ?@'localhost', ?@'localhost'", "pd_user", "pd_nostaff");
    sql("DELETE FROM email_stationary_table WHERE email_stationary_id = ?", 9201);
    sql("DELETE FROM staff WHERE id = ?", 9201);
    sql("DELETE FROM pp_dates WHERE period IN (?, ?)", "999812", "999901");
    sql("DROP DATABASE IF EXISTS `9998_Period_12`");
    sql("DROP DATABASE IF EXISTS `9999_Period_01`");
    sql("DROP DATABASE IF EXISTS PricingDone");
  }

  @After
  public void close()
  {
    if (db != null) db.close();
  }

  private boolean open(String user, String password, int port)
  {
    db = new PeriodDatabase(user, password, "localhost", port, "System");
    return db.open();
  }

  /**
   * Name of the current database, which shows where selectPeriodDatabase switched to.
   */
  private String database() throws Exception
  {
    return db.getConnection().getCatalog();
  }

  @Test
  public void opensForStaffAccount()
  {
    assertTrue(open("pd_user", "pd_pass", 3306));
  }

  @Test
  public void wrongPasswordOrPortIsFalse()
  {
    assertFalse(open("pd_user", "wrong", 3306));
    // A bad password or an unreachable port gives false rather than an exception.
    assertFalse(open("pd_user", "pd_pass", 1));
  }

  @Test
  public void refusesAccountWithoutStaffRow()
  {
    // The login succeeds, but with no staff row open throws instead of returning.
    assertEquals("Failed to read Staff Member details (Username: pd_nostaff) from Database.",
        assertThrows(Exception.class, () -> open("pd_nostaff", "pd_pass", 3306)).getMessage());
  }

  @Test
  public void periodDatabases() throws Exception
  {
    open("pd_user", "pd_pass", 3306);
    // 0 selects the newest pp_dates period and -1 the one before it.
    assertTrue(db.selectPeriodDatabase(0));
    assertEquals("9999_Period_01", database());
    assertTrue(db.selectPeriodDatabase(-1));
    assertEquals("9998_Period_12", database());
    // An offset beyond all pp_dates rows throws, naming the instruction.
    assertEquals("Failed to get period from pp_dates for instruction '-100000'",
        assertThrows(Exception.class, () -> db.selectPeriodDatabase(-100000)).getMessage());
  }

  @Test
  public void pricingDatabases() throws Exception
  {
    open("pd_user", "pd_pass", 3306);
    // Starts with PricingDone absent: then 1 gives Pricing and 2 fails.
    sql("DROP DATABASE IF EXISTS PricingDone");
    assertTrue(db.selectPeriodDatabase(1));
    assertEquals("Pricing", database());
    assertEquals("Future period database does not exist: 2", assertThrows(Exception.class, () -> db.selectPeriodDatabase(2)).getMessage());
    // Once PricingDone exists, each positive instruction moves one step along: 1 gives
    // PricingDone, 2 gives Pricing and 3 fails.
    sql("CREATE DATABASE PricingDone");
    assertTrue(db.selectPeriodDatabase(1));
    assertEquals("PricingDone", database());
    assertTrue(db.selectPeriodDatabase(2));
    assertEquals("Pricing", database());
    assertEquals("Future period database does not exist: 3", assertThrows(Exception.class, () -> db.selectPeriodDatabase(3)).getMessage());
  }
}
