/*
 * Builds an EmailStationery object from one row of the email stationary table, selected by
 * email_stationary_id. EntityLoader runs the query and calls readRecord per row. StaffMemberLoader
 * reaches this loader through LoaderCache to fill in each staff member's stationery.
 */
package app.loader;

import java.util.GregorianCalendar;

import app.model.Entity;
import app.model.EmailStationery;

public final class EmailStationaryLoader extends EntityLoader
{
  public EmailStationaryLoader(DatabaseReader database, LoaderCache loaders)
  {
    super(database, loaders);
  }

  @Override
  protected final String entityName()
  {
    return "Email Stationary";
  }
  
  @Override
  protected final String selectByIdSql()
  {
    return "SELECT * FROM System.email_stationary_table WHERE email_stationary_id = ? ";
  }

  /**
   * The seven include flags are all boolean and passed by position in the order telephone, mobile,
   * fax, website, email, address, vdrive. Reordering them still compiles but mixes up the flags.
   */
  @Override
  protected final Entity readRecord(DatabaseReader database, int resultSet)
  {
    long             id;
    
    String           title;
    boolean          includeTelephone;
    boolean          includeMobile;
    boolean          includeFax;
    boolean          includeWebsite;
    boolean          includeEmail;
    boolean          includeAddress;
    boolean          includeVDrive;
    String           advertLink;
    String           advertImage;
    GregorianCalendar lastUpdated;
    
    // No other loader is called here, so loading stationery issues a single query.
    id = database.readLongField(resultSet, "email_stationary_id");
    
    title = database.readStringField(resultSet, "title");
    includeTelephone = database.readBooleanField(resultSet, "include_telephone");
    includeMobile = database.readBooleanField(resultSet, "include_mobile");
    includeFax = database.readBooleanField(resultSet, "include_fax");
    includeWebsite = database.readBooleanField(resultSet, "include_website");
    includeEmail = database.readBooleanField(resultSet, "include_email");
    includeAddress = database.readBooleanField(resultSet, "include_address");
    includeVDrive = database.readBooleanField(resultSet, "include_vdrive");
    advertLink = database.readStringField(resultSet, "advert_link");
    advertImage = database.readStringField(resultSet, "advert_image");
    // last_updated is read as a timestamp and converted to a GregorianCalendar by the reader.
    lastUpdated = database.readTimestampFieldToGregorianCalendar(resultSet, "last_updated");
    
    return new EmailStationery(id, 
                               title, 
                               includeTelephone, includeMobile, includeFax, includeWebsite, 
                               includeEmail, includeAddress, includeVDrive, 
                               advertLink, advertImage, lastUpdated);
  }
}
