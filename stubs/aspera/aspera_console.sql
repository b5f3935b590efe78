-- Aspera console database: the two transfer report tables and the columns that
-- AsperaDbQueryConstants.DOWNLOAD_DETIALS_BY_IPR reads (ASPERA_DB_URL). Safe to load again:
--   mariadb -uroot -h127.0.0.1 < stubs/aspera/aspera_console.sql
CREATE DATABASE IF NOT EXISTS aspera_console;

CREATE TABLE IF NOT EXISTS aspera_console.rpt_transfer_sessions (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	contact VARCHAR(255) NOT NULL,
	operation VARCHAR(32) NOT NULL
);

CREATE TABLE IF NOT EXISTS aspera_console.rpt_transfer_session_files (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	transfer_session_id BIGINT NOT NULL,
	file_fullpath VARCHAR(1024) NOT NULL,
	status VARCHAR(32) NOT NULL,
	started_at DATETIME NOT NULL,
	FOREIGN KEY (transfer_session_id) REFERENCES aspera_console.rpt_transfer_sessions (id)
);
