-- The tables and columns the loaders (app/loader) and the period database (app/period) read.
-- Load with: mysql -uroot < src/main/resources/schema.sql

CREATE DATABASE IF NOT EXISTS System;

CREATE TABLE IF NOT EXISTS System.country_table (
  country_id BIGINT PRIMARY KEY,
  name VARCHAR(255),
  alpha_2 VARCHAR(255),
  alpha_3 VARCHAR(255),
  numeric_code BIGINT
);

CREATE TABLE IF NOT EXISTS System.address_table (
  address_id BIGINT PRIMARY KEY,
  line1 VARCHAR(255),
  line2 VARCHAR(255),
  line3 VARCHAR(255),
  line4 VARCHAR(255),
  line5 VARCHAR(255),
  postal_town VARCHAR(255),
  postcode VARCHAR(255),
  country_id BIGINT,
  telephone VARCHAR(255),
  fax VARCHAR(255),
  email VARCHAR(255),
  active BOOLEAN
);

CREATE TABLE IF NOT EXISTS System.jurisdiction_table (
  jurisdiction_id BIGINT PRIMARY KEY,
  name VARCHAR(255),
  registration_country_string VARCHAR(255),
  language_id BIGINT
);

CREATE TABLE IF NOT EXISTS System.legal_entity_table (
  legal_entity_id BIGINT PRIMARY KEY,
  legal_entity_name VARCHAR(255),
  short_name VARCHAR(255),
  jurisdiction_id BIGINT,
  legal_entity_type BIGINT,
  company_number VARCHAR(255),
  vat_number VARCHAR(255),
  registered_address BIGINT
);

CREATE TABLE IF NOT EXISTS System.group_company_table (
  legal_entity_id BIGINT,
  active_from DATETIME,
  active_to DATETIME NULL
);

CREATE TABLE IF NOT EXISTS System.trading_division_table (
  trading_division_id BIGINT PRIMARY KEY,
  legal_entity_id BIGINT,
  trading_name VARCHAR(255),
  website VARCHAR(255),
  facebook VARCHAR(255),
  twitter VARCHAR(255),
  bank_sort_code VARCHAR(255),
  bank_account VARCHAR(255),
  calendar_id BIGINT,
  buy_price_name VARCHAR(255),
  icon_path VARCHAR(255),
  logo_file VARCHAR(255),
  email_legal_text TEXT
);

CREATE TABLE IF NOT EXISTS System.email_stationary_table (
  email_stationary_id BIGINT PRIMARY KEY,
  title VARCHAR(255),
  include_telephone BOOLEAN,
  include_mobile BOOLEAN,
  include_fax BOOLEAN,
  include_website BOOLEAN,
  include_email BOOLEAN,
  include_address BOOLEAN,
  include_vdrive BOOLEAN,
  advert_link VARCHAR(255),
  advert_image VARCHAR(255),
  last_updated TIMESTAMP NULL
);

CREATE TABLE IF NOT EXISTS System.staff (
  id BIGINT PRIMARY KEY,
  username VARCHAR(255),
  prefix VARCHAR(255),
  first_name VARCHAR(255),
  last_name VARCHAR(255),
  suffix VARCHAR(255),
  job_title VARCHAR(255),
  company BIGINT,
  depot_id BIGINT,
  trading_division_id BIGINT,
  email_stationary_id BIGINT,
  company_telephone VARCHAR(255),
  company_mobile VARCHAR(255),
  company_fax VARCHAR(255),
  company_email VARCHAR(255),
  company_extension VARCHAR(255),
  email_tel VARCHAR(255),
  department VARCHAR(255),
  priv VARCHAR(255),
  hide_mobile_on_company_directory BOOLEAN,
  warehouse_password VARCHAR(255),
  enabled BOOLEAN
);

CREATE TABLE IF NOT EXISTS System.calendar_date_table (
  formatted_date DATE,
  promotional_year_number INT,
  promotional_period_number INT,
  fiscal_year_number INT,
  fiscal_period_number INT,
  fiscal_week_number INT
);

-- period is "yyyyPP": the year, then the two-digit period.
CREATE TABLE IF NOT EXISTS System.pp_dates (period CHAR(6), start_date DATETIME);
CREATE TABLE IF NOT EXISTS System.fp_dates (period CHAR(6), start_date DATETIME);
CREATE TABLE IF NOT EXISTS System.wk_dates (period CHAR(6), start_date DATETIME);
CREATE TABLE IF NOT EXISTS System.fy_dates (period CHAR(6), start_date DATETIME);

CREATE DATABASE IF NOT EXISTS Pricing;
