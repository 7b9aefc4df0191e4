/*
 * Creates each entity loader on first request and keeps it, so each loader prepares its statements
 * on the DatabaseReader only once per cache. Loaders get this cache back and call it to load
 * related entities. This gives chains such as trading division to legal entity to jurisdiction and
 * address to country. Only loaders are kept, and every call still queries the database.
 */
package app.loader;

import co.steuart.database.MSSQLConnection;

import java.util.ArrayList;

import org.apache.log4j.Logger;

import app.model.Address;
import app.model.Country;
import app.model.EmailStationery;
import app.model.Jurisdiction;
import app.model.LegalEntity;
import app.model.StaffMember;
import app.model.StationaryData;

public class LoaderCache
{
  static
  {
    Logger.getLogger(LoaderCache.class.getName());
  }
  
  /**
   * Passed to every loader this cache creates.
   */
  private final DatabaseReader                    database;
  
  /**
   * Each loader field starts null and is set by its accessor on first use.
   */
  private AddressLoader                           addressLoader;
  
  private CountryLoader                           countryLoader;
  
  private EmailStationaryLoader                   emailStationaryLoader;
  
  private JurisdictionLoader                      jurisdictionLoader;
  
  private LegalEntityLoader                       legalEntityLoader;
  
  private StaffMemberLoader                       staffMemberLoader;

  private TradingDivisionLoader                   tradingDivisionLoader;
  
  public LoaderCache(DatabaseReader database, MSSQLConnection sharedDatabase)
  {
    this.database = database;
    
    // Allocated but not kept.
    new ArrayList<>();
    new ArrayList<>();
  }
  
  public final EmailStationery emailStationary(long id)
  {
    if (emailStationaryLoader == null)
    {
      emailStationaryLoader = new EmailStationaryLoader(database, this);
    } 
    
    // The cast holds because EmailStationaryLoader's readRecord always returns an EmailStationery.
    return (EmailStationery)emailStationaryLoader.load(id);
  } 
  
  public final Address address(long id)
  {
    if (addressLoader == null)
    {
      addressLoader = new AddressLoader(database, this);
    }
    
    return (Address)addressLoader.load(id);
  } 
  
  public final Country country(long id)
  {
    if (countryLoader == null)
    {
      countryLoader = new CountryLoader(database, this);
    }
    
    return (Country)countryLoader.load(id);
  } 
  
  public final Jurisdiction jurisdiction(long id)
  {
    if (jurisdictionLoader == null)
    {
      jurisdictionLoader = new JurisdictionLoader(database, this);
    } 
    
    return (Jurisdiction)jurisdictionLoader.load(id);
  } 
  
  public final LegalEntity legalEntity(long id)
  {
    if (legalEntityLoader == null)
    {
      legalEntityLoader = new LegalEntityLoader(database, this);
    } 
    
    return (LegalEntity)legalEntityLoader.load(id);
  } 
  
  /**
   * Unlike the other accessors, this looks up by username through StaffMemberLoader's own
   * statement rather than load.
   */
  public final StaffMember staffByUsername(String username)
  {
    if (staffMemberLoader == null)
    {
      staffMemberLoader = new StaffMemberLoader(database, this);
    }
    
    return staffMemberLoader.findByUsername(username);
  } 
  
  /**
   * Returns the trading division as a StationaryData, built from the trading division row and its
   * legal entity.
   */
  public final StationaryData tradingDivision(long id)
  {
    if (tradingDivisionLoader == null)
    {
      tradingDivisionLoader = new TradingDivisionLoader(database, this);
    }
    
    return (StationaryData)tradingDivisionLoader.load(id);
  }
}
