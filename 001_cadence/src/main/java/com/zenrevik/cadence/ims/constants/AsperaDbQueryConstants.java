/*
 * Holds the SQL for finding a completed download in the Aspera console report tables, the result
 * columns it selects and the pattern for its timestamps.
 */
package com.zenrevik.cadence.ims.constants;

public class AsperaDbQueryConstants {

	/**
	 * The two ? placeholders are bound in order: the contact pattern first, then the file path
	 * pattern. Because both use LIKE, callers add any % wildcards themselves. The ascending
	 * started_at order with LIMIT 1 returns only the earliest matching file, or no row at all.
	 */
	public final static String DOWNLOAD_DETIALS_BY_IPR = "SELECT ses.contact ,files.file_fullpath , files.started_at FROM "
			+ "aspera_console.rpt_transfer_sessions ses , aspera_console.rpt_transfer_session_files files "
			+ "WHERE ses.id = files.transfer_session_id AND files.status = 'completed' AND ses.operation = 'Download' "
			+ "AND ses.operation = 'Download' AND ses.contact LIKE ?  AND files.file_fullpath LIKE ? "
			+ "ORDER BY files.started_at LIMIT 1";

	/**
	 * These names follow the order of the SELECT list, so a change to one must be made in the
	 * other as well.
	 */
	public static final String[] DOWNLOAD_DETIALS_COLUMNS = { "contact", "file_fullpath", "started_at" };

	/**
	 * This pattern uses HH, so hours are read on a 24-hour clock; for example, 2021-03-04 17:05:09
	 * parses as 5 PM.
	 */
	public static final String ASPERA_DB_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

}
