/*
 * Builds the StationaryData for a trading division from its row and the LegalEntity it belongs to.
 * The base class selects by trading_division_id and calls readRecord, and the legal entity lookup
 * goes through LoaderCache. That lookup in turn loads the jurisdiction, the registered address and
 * its country, so one call issues five queries when each finds one row.
 */
package app.loader;

import app.model.Entity;
import app.model.LegalEntity;
import app.model.StationaryData;

public final class TradingDivisionLoader extends EntityLoader
{

  public TradingDivisionLoader(DatabaseReader database, LoaderCache loaders)
  {
    super(database, loaders);
  }

  @Override
  protected final String entityName()
  {
    return "Trading Division";
  }
  
  @Override
  protected final String selectByIdSql()
  {
    return "SELECT * FROM System.trading_division_table WHERE trading_division_id = ? ";
  }

  @Override
  protected final Entity readRecord(DatabaseReader database, int resultSet)
  {
    long          id;
    long          legalEntityId;
    String        tradingName;
    String        website;
    String        facebook;
    String        twitter;
    String        bankSortCode;
    String        bankAccount;
    long          calendarId;
    String        buyPriceName;
    String        iconPath;
    String        logoFile;
    String        emailLegalText;
    LegalEntity   legalEntity;
    
    id = database.readLongField(resultSet, "trading_division_id");
    legalEntityId = database.readLongField(resultSet, "legal_entity_id");
    tradingName = database.readStringField(resultSet, "trading_name");
    website = database.readStringField(resultSet, "website");
    facebook = database.readStringField(resultSet, "facebook");
    twitter = database.readStringField(resultSet, "twitter");
    bankSortCode = database.readStringField(resultSet, "bank_sort_code");
    bankAccount = database.readStringField(resultSet, "bank_account");
    // calendar_id is kept as a number and no calendar loader is called.
    calendarId = database.readLongField(resultSet, "calendar_id");
    buyPriceName = database.readStringField(resultSet, "buy_price_name");
    iconPath = database.readStringField(resultSet, "icon_path");
    logoFile = database.readStringField(resultSet, "logo_file");
    emailLegalText = database.readStringField(resultSet, "email_legal_text");
    
    // Runs while the trading division result set is still open. If the legal entity or any entity
    // it needs is missing, the exception reaches EntityLoader, which closes this result set and
    // rethrows.
    legalEntity = getLoaders().legalEntity(legalEntityId);
    
    // The arguments are positional and mostly String, so their order must match the StationaryData
    // constructor.
    return new StationaryData(id, 
                              legalEntity, 
                              tradingName, 
                              website, facebook, twitter, 
                              bankSortCode, bankAccount, 
                              calendarId, 
                              buyPriceName, 
                              iconPath, logoFile, 
                              emailLegalText);
  }
}
