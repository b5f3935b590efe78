/*
 * Shared constants for file-server work: String.format templates for shell, Python and Perl
 * commands, VNC session control, access values and the path separator.
 */
package com.zenrevik.cadence.ims.servu.utils;

public class ServuConstants
{

	/**
	 * 62 characters: the ten digits, then the upper-case and lower-case letters.
	 */
	public static final String PASSWORD_SALT_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
	
	public static final int READ_LIST_ACCESS = 257;
	public static final int READ_LIST_INHERIT_ACCESS = 4353;
	
	public static final String DIR_EXISTS_COMMAND = "cd %s";
	public static final String FILE_EXISTS_COMMAND = "ls %s";
	/**
	 * Prints 'true' only when the quoted path is not an existing directory.
	 */
	public static final String PATH_CHECK_COMMAND = "[ -d '%s' ] || echo 'true'";
	public static final String CREATE_DIRS_COMMAND = "mkdir -p %s";
	/**
	 * The -sfn flags replace an existing link at the target instead of failing.
	 */
	public static final String CREATE_SYMBOLIC_LINK_COMMAND = "ln -sfn %s %s";
	public static final String DELETE_SYMBOLIC_LINK_COMMAND = "unlink %s";
	public static final String DELETE_DIRECTORY_COMMAND = "rm -rf %s";
	public static final String FTP_SERVER_FILE_SEPARATOR = "/";

     public static final String CREATE_NEW_USER = "python %s \'%s\' \'%s\' \'%s\' \'%s\' \'%s\' \'%s\' \'%s\'";

     public static final int DEFAULT_VNC_SESSION_ID = 99;
     
	/**
	 * Takes an integer display number through %d, as CREATE_VNC_COMMAND does.
	 */
	public static final String KILL_VNC_COMMAND = "vncserver -kill :%d";
	public static final String KILL_VNC_LOCK_FILES_COMMAND = "rm -rf  /tmp/.XSID-lock /tmp/.X11-unix/XSID";
	public static final String CREATE_VNC_COMMAND = "vncserver :%d";
     
    public static final String  FTP_SORTING_SCRIPT  = "sudo perl %s %s";
	
}
