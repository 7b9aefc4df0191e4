/*
 * Tests CompanyEmailer and CompanyEmailStationary against rows the test writes itself. setUp first
 * runs tearDown to clear leftovers, then creates a user granted only SELECT. It inserts one linked
 * chain of rows, all keyed 9401, from country through legal entity and trading division to an
 * email stationery and a staff member, and opens a PeriodDatabase as that user. receive runs a
 * minimal SMTP server on a second thread while the send runs, and parses what it collected into a
 * MimeMessage for the assertions. The footer test needs neither database nor server.
 */
package app.email;

import static app.TestDatabase.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.mail.Session;
import javax.mail.internet.MimeMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import app.TestDatabase;
import app.loader.LoaderCache;
import app.period.PeriodDatabase;

/**
 * Sends through an SMTP server on 127.0.0.1:25 (CompanyEmailer's fixed port; the tests run as
 * root), with division, staff and stationery rows in MariaDB.
 */
public class CompanyEmailerTest {
    private static PeriodDatabase database;

    @BeforeClass
    public static void setUp() throws Exception {
        // Clearing first lets a run succeed after an earlier one stopped before its own tearDown.
        tearDown();
        sql("CREATE USER 'em_staff'@'localhost' IDENTIFIED BY 'pw'");
        sql("GRANT SELECT ON *.* TO 'em_staff'@'localhost'");
        sql("INSERT INTO country_table (country_id, name) VALUES (9401, 'Testland')");
        sql("INSERT INTO address_table (address_id, line1, country_id, email) VALUES (9401, '1 High St', 9401, 'office@division.test')");
        sql("INSERT INTO jurisdiction_table (jurisdiction_id, name) VALUES (9401, 'Test Law')");
        sql("INSERT INTO legal_entity_table (legal_entity_id, legal_entity_name, jurisdiction_id, registered_address) VALUES (9401, 'Division Ltd', 9401, 9401)");
        sql("INSERT INTO trading_division_table (trading_division_id, legal_entity_id, trading_name, logo_file, email_legal_text) VALUES (9401, 9401, 'Northern Trading', 'logo.png', 'Registered in Testland.')");
        sql("INSERT INTO email_stationary_table (email_stationary_id, title, include_website, include_address, include_vdrive) VALUES (9401, 'Full', 1, 0, 1)");
        // The job title holds a literal $1, which the stationery test checks comes through
        // unchanged.
        sql("INSERT INTO staff (id, username, first_name, last_name, job_title, email_stationary_id, company_mobile) VALUES (9401, 'em_staff', 'Sam', 'Cole', 'Buyer $1', 9401, '07700 900123')");
        database = new PeriodDatabase("em_staff", "pw", "localhost", 3306, "System");
        // The whole class fails at setup if the em_staff user cannot connect.
        assertTrue(database.open());
    }

    @AfterClass
    public static void tearDown() throws Exception {
        // database is null when tearDown runs from setUp the first time, so the close is skipped.
        if (database != null) database.close();
        // IF EXISTS lets this run before the user has been created.
        sql("DROP USER IF EXISTS 'em_staff'@'localhost'");
        // Pairs of table and key column; the loop steps by 2, so i = 0 runs DELETE FROM
        // country_table WHERE country_id = 9401.
        String[] tables = { "country_table", "country_id", "address_table", "address_id", "jurisdiction_table", "jurisdiction_id",
            "legal_entity_table", "legal_entity_id", "trading_division_table", "trading_division_id",
            "email_stationary_table", "email_stationary_id", "staff", "id" };
        for (int i = 0; i < tables.length; i += 2) sql("DELETE FROM " + tables[i] + " WHERE " + tables[i + 1] + " = 9401");
    }

    /** Accepts one message on 127.0.0.1:25 while send runs, and returns it. */
    private static MimeMessage receive(Runnable send) throws Exception {
        // Backlog 1, bound to the loopback address only, so only this machine can connect.
        try (ServerSocket server = new ServerSocket(25, 1, InetAddress.getLoopbackAddress())) {
            // accept gives up after 10 seconds, so a send that never connects fails instead of
            // hanging.
            server.setSoTimeout(10000);
            StringBuilder data = new StringBuilder();
            // Runs on its own thread because send carries out the SMTP dialogue on the calling
            // thread.
            Thread serving = new Thread(() -> {
                try (Socket client = server.accept();
                     BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
                     PrintWriter out = new PrintWriter(client.getOutputStream(), true)) {
                    // Greets first, as an SMTP client waits for 220 before sending.
                    out.print("220 test\r\n"); out.flush();
                    boolean inData = false;
                    // Every command other than DATA and QUIT, such as HELO, MAIL and RCPT, gets
                    // 250; QUIT gets 221 and ends the loop.
                    for (String line; (line = in.readLine()) != null; ) {
                        if (inData) {
                            // A lone dot ends the message data, and a line starting with two dots
                            // loses one, undoing the sender's dot-stuffing.
                            if (line.equals(".")) { inData = false; out.print("250 ok\r\n"); }
                            else data.append(line.startsWith("..") ? line.substring(1) : line).append("\r\n");
                        } else if (line.startsWith("DATA")) { inData = true; out.print("354 go\r\n"); }
                        else if (line.startsWith("QUIT")) { out.print("221 bye\r\n"); out.flush(); break; }
                        else out.print("250 ok\r\n");
                        out.flush();
                    }
                } catch (Exception e) {
                    // A failure lands in the collected text, so the parsed message then fails the
                    // assertions.
                    data.append("SERVER FAILED: ").append(e);
                }
            });
            serving.start();
            send.run();
            // Waits at most 10 seconds for the server thread; once it has ended, join also makes
            // its writes to data visible here.
            serving.join(10000);
            // The collected DATA lines, headers then body, parse as one MIME message.
            return new MimeMessage(Session.getInstance(new java.util.Properties()),
                new java.io.ByteArrayInputStream(data.toString().getBytes(StandardCharsets.UTF_8)));
        }
    }

    @Test
    public void plainSendCarriesTheTestHostPrefix() throws Exception {
        // The LoaderCache argument is null here, unlike in the stationery test.
        CompanyEmailer emailer = new CompanyEmailer("localhost", 0, false, false, null, null);
        MimeMessage message = receive(() -> emailer.sendEmail("buyer@shop.test", "sales@division.test", "Sales", "",
            null, null, null, "Order 42", "<p>Hello</p>", null, null));
        // The subject comes back prefixed with the local host name and TEST in brackets.
        assertEquals("(" + InetAddress.getLocalHost().getHostName() + " TEST): Order 42", message.getSubject());
        assertEquals("buyer@shop.test", message.getAllRecipients()[0].toString());
        assertTrue(((String) message.getContent()).contains("<p>Hello</p>"));
    }

    @Test
    public void stationerySendFillsTheSignatureFromTheDatabase() throws Exception {
        String name, title, mobile;
        boolean[] options = new boolean[3];
        // The signature values are read from the database rather than written out, so the test
        // follows the rows setUp inserted.
        try (PreparedStatement query = TestDatabase.ci().prepareStatement("SELECT first_name, last_name, job_title, company_mobile, include_website, include_address, include_vdrive "
                + "FROM staff JOIN email_stationary_table USING (email_stationary_id) WHERE username = 'em_staff'");
             ResultSet row = query.executeQuery()) {
            row.next();
            name = row.getString(1) + " " + row.getString(2);
            title = row.getString(3);
            mobile = row.getString(4);
            // include_website, include_address and include_vdrive become options[0] to options[2]:
            // true, false and true for the row from setUp.
            for (int i = 0; i < 3; i++) options[i] = row.getBoolean(5 + i);
        }
        // This emailer gets a LoaderCache on the em_staff connection, so the division's details
        // come from the database.
        CompanyEmailer emailer = new CompanyEmailer("localhost", 0, false, false, new LoaderCache(database, null), null);
        MimeMessage message = receive(() -> emailer.sendStationaryEmail("buyer@shop.test", "sales@division.test", "", null, null, null,
            "Price list", "Our new prices.", "Retail", "", mobile, 9401, "", "www.division.test", "", "", options, name, title, "sam@division.test", null, null, false));
        String body = (String) message.getContent();
        assertTrue(message.getSubject().endsWith(" TEST): Price list"));
        assertTrue(body.contains("Our new prices.<br />"));
        assertTrue(body.contains("<b>Sam Cole</b>"));
        assertTrue(body.contains("Buyer $1"));
        // The trading name and the "Retail" argument appear joined by a slash.
        assertTrue(body.contains("Northern Trading/Retail"));
        assertTrue(body.contains("07700 900123"));
        assertTrue(body.contains("office@division.test"));
        assertTrue(body.contains("www.division.test"));
        assertTrue(body.contains("Registered in Testland."));
    }

    @Test
    public void footerBlocksFollowTheOptionsAndValues() {
        CompanyEmailStationary stationary = new CompanyEmailStationary(null, null);
        // All three options are on, with phone numbers, a social link, an advert link, a banner
        // and an RGB triple.
        String all = stationary.getFooter("Trade", "", "", "www.t.test", "fb.test/t", "", "", "Ann", "Buyer", "0161 000", "", "0161 999", "", new boolean[] { true, true, true }, "adverts.test", "banner.png", "0, 82, 155");
        assertTrue(all.contains("0161 000") && all.contains("0161 999") && all.contains("www.t.test") && all.contains("fb.test/t"));
        assertTrue(all.contains("adverts.test") && all.contains("banner.png"));
        // The triple "0, 82, 155" becomes an rgb() colour style.
        assertTrue(all.contains("style=\"color: rgb(0, 82, 155);\""));
        // All options are off and most values are empty.
        String none = stationary.getFooter("Trade", "", "", "www.t.test", "", "", "", "Ann", "Buyer", "", "", "", "", new boolean[] { false, false, false }, "adverts.test", "", "");
        assertFalse(none.contains("www.t.test"));
        assertFalse(none.contains("adverts.test"));
        // No brace survives into the output when values are empty and options are off.
        assertFalse(none.contains("{"));
        // Switching the second and third options on, with the website empty, must still change the
        // footer.
        assertFalse(none.equals(stationary.getFooter("Trade", "", "", "", "", "", "", "Ann", "Buyer", "", "", "", "", new boolean[] { false, true, true }, "", "", "")));
    }
}
