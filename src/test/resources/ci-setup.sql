-- The account the tests connect as; load as root after schema.sql.
CREATE USER IF NOT EXISTS 'ci'@'localhost' IDENTIFIED BY 'ci';
GRANT ALL PRIVILEGES ON *.* TO 'ci'@'localhost' WITH GRANT OPTION;
