/*
 * Integration tests for LoaderCache against a live MariaDB. setUp inserts a linked set of rows: a
 * country, two addresses, a jurisdiction, two legal entities, a group company, a trading division,
 * stationery and a staff member. All of them use ids from 9101 to 9199, and setUp then opens one
 * shared Reader that every test reads through. Private fields of loaded objects are checked by
 * reflection through field(). tearDown runs before setUp's inserts, to clear rows left by a run
 * that stopped early, and again after the class.
 */
package app.loader;

import static app.TestDatabase.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import app.model.Address;
import app.model.LegalEntity;
import app.model.StationaryData;
import co.steuart.database.MySQLConnection;

/**
 * Needs MariaDB on localhost:3306 with schema.sql and ci-setup.sql loaded.
 */
public class LoaderCacheTest
{
  /**
   * Connection handed to the cache as its DatabaseReader. selectPeriodDatabase just reports
   * success, so no database switch takes place.
   */
  static class Reader extends MySQLConnection implements DatabaseReader
  {
    Reader() { super("ci", "ci", "localhost", 3306, "System"); }

    public boolean selectPeriodDatabase(int instruction) { return true; }
  }

  /**
   * Pairs of table name and id column, read two at a time by tearDown. group_company_table is
   * keyed by legal_entity_id.
   */
  private static final String[] TABLES = { "country_table", "country_id", "address_table", "address_id",
    "jurisdiction_table", "jurisdiction_id", "legal_entity_table", "legal_entity_id", "group_company_table", "legal_entity_id",
    "trading_division_table", "trading_division_id", "email_stationary_table", "email_stationary_id", "staff", "id" };

  private static Reader reader;
  private static LoaderCache cache;

  /**
   * Reads a field even when it is private. getDeclaredField only finds fields declared on the
   * object's own class, not inherited ones.
   */
  static Object field(Object object, String name) throws Exception
  {
    Field field = object.getClass().getDeclaredField(name);
    field.setAccessible(true);
    return field.get(object);
  }

  @BeforeClass
  public static void setUp() throws Exception
  {
    tearDown();
    sql("INSERT INTO country_table (country_id, name) VALUES (?, ?)", 9101, "Testland");
    // Address 9102 has null town, postcode and email and refers to country 9199, which is never
    // inserted, so missingRowsFail can use it.
    sql("INSERT INTO address_table (address_id, line1, line2, postal_town, postcode, country_id, email) VALUES (?, ?, ?, ?, ?, ?, ?), (?, ?, ?, ?, ?, ?, ?)",
        9101, "1 High St", "", "Town", "AB1 2CD", 9101, "office@example.test", 9102, "2 Low St", null, null, null, 9199, null);
    sql("INSERT INTO jurisdiction_table (jurisdiction_id, name) VALUES (?, ?)", 9101, "Test Law");
    sql("INSERT INTO legal_entity_table (legal_entity_id, legal_entity_name, jurisdiction_id, registered_address) VALUES (?, ?, ?, ?), (?, ?, ?, ?)",
        9101, "Group Ltd", 9101, 9101, 9102, "Other Ltd", 9101, 9101);
    // Active since yesterday, so entity 9101 counts as a group company, while 9102, with no row
    // here, does not.
    sql("INSERT INTO group_company_table (legal_entity_id, active_from) VALUES (?, NOW() - INTERVAL 1 DAY)", 9101);
    sql("INSERT INTO trading_division_table (trading_division_id, legal_entity_id, trading_name, logo_file, email_legal_text) VALUES (?, ?, ?, ?, ?)",
        9101, 9101, "Test Trading", "logo.png", "Registered in Testland.");
    sql("INSERT INTO email_stationary_table (email_stationary_id, title, include_mobile, include_fax, last_updated) VALUES (?, ?, ?, ?, NOW())",
        9101, "Standard", true, false);
    // The staff row links to stationery 9101, which staffByUsername loads along with the member.
    sql("INSERT INTO staff (id, username, first_name, email_stationary_id) VALUES (?, ?, ?, ?)", 9101, "lc_user", "Lee", 9101);
    reader = new Reader();
    assertTrue(reader.open());
    cache = new LoaderCache(reader, null);
  }

  @AfterClass
  public static void tearDown() throws Exception
  {
    // The range 9101 to 9199 covers every id that setUp inserts.
    for (int i = 0; i < TABLES.length; i += 2) sql("DELETE FROM " + TABLES[i] + " WHERE " + TABLES[i + 1] + " BETWEEN ? AND ?", 9101, 9199);
    // reader is still null when setUp calls this before opening it.
    if (reader != null) reader.close();
  }

  @Test
  public void addressWithItsCountry() throws Exception
  {
    Address address = cache.address(9101);
    // The empty line2 is left out of the joined text.
    assertEquals("1 High St, Town, AB1 2CD", address.format(", ", true));
    // Reads the name of the Country object loaded into the address, two reflection steps deep.
    assertEquals("Testland", field(field(address, "country"), "name"));
  }

  @Test
  public void legalEntityWithJurisdictionAndAddress() throws Exception
  {
    LegalEntity entity = cache.legalEntity(9101);
    assertEquals("Group Ltd", field(entity, "name"));
    assertEquals("Test Law", field(field(entity, "jurisdiction"), "name"));
    assertEquals("office@example.test", entity.getRegisteredAddress().getEmail());
    assertEquals(true, field(entity, "groupCompany"));
    assertEquals(false, field(cache.legalEntity(9102), "groupCompany"));
  }

  @Test
  public void tradingDivision()
  {
    StationaryData division = cache.tradingDivision(9101);
    assertEquals("Test Trading", division.title());
    assertEquals("logo.png", division.logo());
    assertEquals("Registered in Testland.", division.legalText());
    // The division has no email column, so the asserted email is the one on its legal entity's
    // registered address.
    assertEquals("office@example.test", division.email());
  }

  @Test
  public void emailStationery()
  {
    String text = cache.emailStationary(9101).toString();
    // toString pads each label to a fixed width before the colon. include_telephone was never
    // inserted and reads back as false.
    assertTrue(text, text.contains("Title                          :Standard\nInclude Telephone              :false\n"
        + "Include Mobile                 :true\nInclude Fax                    :false\n"));
    // last_updated is held as a Calendar and printed with its default toString.
    assertTrue(text, text.contains("Last Updated                   :java.util.GregorianCalendar["));
  }

  @Test
  public void staffByUsername() throws Exception
  {
    Object staff = cache.staffByUsername("lc_user");
    assertEquals("Lee", field(staff, "firstName"));
    assertNotNull(field(staff, "emailStationery"));
  }

  @Test
  public void missingRowsFail()
  {
    // Each message names the row type and key that could not be read. For address 9102 the failure
    // is on country 9199, which that address refers to.
    assertEquals("Failed to read Address details (Address ID: 9150) from Database.",
        assertThrows(Exception.class, () -> cache.address(9150)).getMessage());
    assertEquals("Failed to read Country details (Country ID: 9199) from Database.",
        assertThrows(Exception.class, () -> cache.address(9102)).getMessage());
    assertEquals("Failed to read Staff Member details (Username: nobody) from Database.",
        assertThrows(Exception.class, () -> cache.staffByUsername("nobody")).getMessage());
  }
}
