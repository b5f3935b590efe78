/*
 * Runs shell commands and SFTP transfers over SSH on a remote server to create, test, link and
 * delete paths there, start a VNC display, and fetch files to local storage. Connection details
 * come from IMSGeneralUtils, with the port read from its settings at startup.
 * createDirectoriesOnFtpServer, isDirectoryExists, isFileExists and createSoftLink share one
 * session held in a field, connecting it on first use; it stays open until disconnectFtpServer is
 * called. The other remote methods open and close their own session on each call. Most of them
 * count a command as successful only when it wrote nothing to its error stream, and turn SSH or
 * I/O failures into a false or null result.
 */
package com.zenrevik.cadence.ims.servu.utils;

import com.zenrevik.cadence.ims.utils.IMSGeneralUtils;
import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.annotation.PostConstruct;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ServuDBUtils {
	/**
	 * Port for the sessions built from the imsGeneralUtils credentials; stays 22 unless init
	 * parses a value from settings.
	 */
	private int FTP_SERVER_PORT_NUMBER = 22;

	private IMSGeneralUtils imsGeneralUtils;
	/**
	 * Shared connection for the lazily connecting methods; replaced by each connectToFtpServer
	 * call and closed only by disconnectFtpServer.
	 */
	private Session session = null;

	@Autowired
	private JSch jsch;

	@Autowired
	public ServuDBUtils(IMSGeneralUtils imsGeneralUtils) {
		this.imsGeneralUtils = imsGeneralUtils;
	}

	@PostConstruct
	public void init() {
		// If the setting is missing or not a number, parseInt throws, the trace is printed and the
		// default port is kept.
		try {
			FTP_SERVER_PORT_NUMBER = Integer.parseInt(imsGeneralUtils.settings.get("FTP_SERVER_PORT_NUMBER"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Strips parentheses from childDirs and joins it straight onto parentDirPath, e.g. "/data/" +
	 * "rel(1)/x" becomes "/data/rel1/x". A separator between the two has to come from the caller.
	 */
	public boolean createDirectoriesOnFtpServer(String parentDirPath, String childDirs) {
		boolean isCreated = false;
		ChannelExec channel = null;
		try {
			Properties config = new Properties();
			config.put("StrictHostKeyChecking", "no");

			boolean isConnected = true;
			// Reconnects only when there is no session or it has dropped; an open session is
			// reused.
			if (session == null || !session.isConnected()) {
				isConnected = connectToFtpServer();
			}

			if (!isConnected) {
				return false;
			}

			channel = (ChannelExec) session.openChannel("exec");
			// mkdir -p also creates missing parents and succeeds silently when the directory
			// already exists.
			String command = String.format("mkdir -p %s", shellQuote(parentDirPath + childDirs.replaceAll("[()]", "")));
			channel.setCommand(command);

			channel.setInputStream(null);

			ByteArrayOutputStream os = new ByteArrayOutputStream();
			ByteArrayOutputStream es = new ByteArrayOutputStream();
			channel.setOutputStream(os);
			channel.setErrStream(es);

			channel.connect();

			// Blocks until the remote command ends, so the error buffer is complete before it is
			// checked.
			waitForCommandExecution(channel);

			if (StringUtils.isEmpty(new String(es.toByteArray()))) {
				isCreated = true;
			}

		} catch (JSchException | IOException e) {
			// Any SSH or I/O failure returns false; the channel is still closed in finally, but
			// the shared session stays open.
			return isCreated;
		} finally {
			if (channel != null) {
				channel.disconnect();
			}
		}
		return isCreated;
	}

	/**
	 * Stores the new session in the shared field before connecting, so after a failed connect the
	 * field holds an unconnected session and the next caller tries again.
	 */
	public boolean connectToFtpServer() {
		try {
			Properties config = new Properties();
			config.put("StrictHostKeyChecking", "no");

			session = jsch.getSession(imsGeneralUtils.FTP_SERVER_ADMIN_NAME, imsGeneralUtils.FTP_SERVER_HOST_NAME,
					FTP_SERVER_PORT_NUMBER);
			session.setPassword(imsGeneralUtils.FTP_SERVER_ADMIN_PASSWORD);
			session.setConfig(config);

			session.connect();
		} catch (JSchException e) {
			return false;
		}
		return true;
	}

	public void disconnectFtpServer() {
		// Does nothing when no session exists or it is already closed.
		if (session != null && session.isConnected()) {
			session.disconnect();
		}
	}

	public boolean isDirectoryExists(String dirPath) {
		boolean isExists = false;
		ChannelExec channel = null;
		try {
			boolean isConnected = true;
			if (session == null || !session.isConnected()) {
				isConnected = connectToFtpServer();
			}

			if (!isConnected) {
				return false;
			}

			// Drops the last path component, e.g. "rel/v1/readme.txt" becomes "rel/v1", so a file
			// path checks its parent directory; a path without '/' is checked whole.
			dirPath = dirPath.contains("/") ? dirPath.substring(0, dirPath.lastIndexOf('/')) : dirPath;

			channel = (ChannelExec) session.openChannel("exec");
			String command = String.format("cd %s", shellQuote(dirPath));

			channel.setCommand(command);

			ByteArrayOutputStream os = new ByteArrayOutputStream();
			ByteArrayOutputStream es = new ByteArrayOutputStream();
			channel.setOutputStream(os);
			channel.setErrStream(es);

			channel.connect();

			waitForCommandExecution(channel);

			// cd writes to stderr when the directory is missing or cannot be entered, so an empty
			// error stream means it exists.
			if (StringUtils.isEmpty(new String(es.toByteArray()))) {
				isExists = true;
			}

		} catch (JSchException | IOException e) {
			return isExists;
		} finally {
			if (channel != null) {
				channel.disconnect();
			}
		}
		return isExists;
	}

	public boolean isFileExists(String filePath) {
		boolean isExists = false;
		ChannelExec channel = null;
		try {
			boolean isConnected = true;
			if (session == null || !session.isConnected()) {
				isConnected = connectToFtpServer();
			}

			if (!isConnected) {
				return false;
			}

			channel = (ChannelExec) session.openChannel("exec");
			// Prints VALID only when the path is a regular file and cd into its parent directory
			// also succeeds; any other case prints INVALID.
			String command = String.format("[ -f %s ] && cd \"$(dirname %s)\"  && echo VALID || echo INVALID",
					shellQuote(filePath), shellQuote(filePath));

			channel.setCommand(command);

			ByteArrayOutputStream os = new ByteArrayOutputStream();
			ByteArrayOutputStream es = new ByteArrayOutputStream();
			channel.setOutputStream(os);
			channel.setErrStream(es);

			channel.connect();

			try {
				// Output is read after a fixed two-second pause rather than when the channel
				// closes; if nothing has arrived by then, the result is false.
				Thread.sleep(2000);
			} catch (Exception e) {

			}

			String checkResult = os.toString().trim();
			// trim removes the newline echo appends, so the exact string comparison can match.
			isExists = "VALID".equals(checkResult);

		} catch (JSchException e) {
			return isExists;
		} finally {
			if (channel != null) {
				channel.disconnect();
			}
		}
		return isExists;
	}

	/**
	 * Uses a session of its own for this one command and closes it in finally, leaving the shared
	 * session alone.
	 */
	public boolean createSymbolicLinks(String sourcePath, String destPath) {
		boolean isCreated = false;
		Session session = null;
		ChannelExec channel = null;
		try {
			Properties config = new Properties();
			config.put("StrictHostKeyChecking", "no");

			session = jsch.getSession(imsGeneralUtils.FTP_SERVER_ADMIN_NAME, imsGeneralUtils.FTP_SERVER_HOST_NAME,
					FTP_SERVER_PORT_NUMBER);
			session.setPassword(imsGeneralUtils.FTP_SERVER_ADMIN_PASSWORD);
			session.setConfig(config);

			session.connect();

			channel = (ChannelExec) session.openChannel("exec");
			// -f replaces an existing destination, and -n makes an existing link to a directory
			// get replaced instead of having the new link created inside it.
			String command = String.format("ln -sfn %s %s", shellQuote(sourcePath), shellQuote(destPath));
			channel.setCommand(command);

			channel.setInputStream(null);

			ByteArrayOutputStream os = new ByteArrayOutputStream();
			ByteArrayOutputStream es = new ByteArrayOutputStream();
			channel.setOutputStream(os);
			channel.setErrStream(es);

			channel.connect();

			waitForCommandExecution(channel);

			if (StringUtils.isEmpty(new String(es.toByteArray()))) {
				isCreated = true;
			}

		} catch (JSchException e) {
			return isCreated;
		} catch (IOException e) {
			return isCreated;
		} finally {
			if (session != null) {
				session.disconnect();
			}
			if (channel != null) {
				channel.disconnect();
			}
		}
		return isCreated;
	}

	/**
	 * Returns stdout, but callers ignore it and use the call only to wait for the command to
	 * finish.
	 */
	private String waitForCommandExecution(Channel channel) throws IOException {
		StringBuffer response = new StringBuffer();
		byte[] tmp = new byte[1024];
		InputStream in = channel.getInputStream();

		while (true) {
			// Reads only what is already buffered, so the loop never blocks on a read; a -1 count
			// ends this pass.
			while (in.available() > 0) {
				int i = in.read(tmp, 0, 1024);
				if (i < 0) {
					break;
				}
				response.append(new String(tmp, 0, i));
			}
			// Once the channel is closed, it loops again while bytes remain so trailing output is
			// kept, then stops.
			if (channel.isClosed()) {
				if (in.available() > 0) {
					continue;
				}
				break;
			}
			try {
				// Sleeps one second between checks, so a finished command can be noticed up to a
				// second late.
				Thread.sleep(1000);
			} catch (Exception e) {
			}
		}
		return response.toString();
	}

	public boolean createVncSession() {
		String response = null;
		boolean isCreated = false;
		int DISPLAY_ID = ServuConstants.DEFAULT_VNC_SESSION_ID;
		// Every step goes through executeCommandAndGetResponse, which opens a fresh session for
		// each command.
		response = executeCommandAndGetResponse(String.format("vncserver :%d", DISPLAY_ID));

		// A null or empty response, as after a connection failure, leaves the result false.
		if (StringUtils.isNotEmpty(response)) {
			// Restarts when the output has neither success phrase or contains the "is taken"
			// message; otherwise a new or already-running server counts as success.
			if (!((response.contains("New 'X' desktop is") || response.contains("VNC server is already running")))
					|| response.contains("servu:11 is taken because")) {
				executeCommandAndGetResponse(String.format("vncserver -kill :%d", DISPLAY_ID));
				// Replaces each "SID" with the display number, so the template names that
				// display's X lock file and socket.
				executeCommandAndGetResponse("rm -rf  /tmp/.XSID-lock /tmp/.X11-unix/XSID".replaceAll("SID", String.valueOf(DISPLAY_ID)));
				// After the cleanup, success needs the second start to report a new desktop.
				if (StringUtils.contains(executeCommandAndGetResponse(String.format("vncserver :%d", DISPLAY_ID)),
						"New 'X' desktop is")) {
					isCreated = true;
				}
			} else {
				isCreated = true;
			}
		}
		return isCreated;
	}

	/**
	 * Connects with details fixed in this method rather than the imsGeneralUtils settings. It
	 * prints and returns the command's stdout, or its stderr when stdout is empty, and returns
	 * null if the connection or I/O fails.
	 */
	public String executeCommandAndGetResponse(String command) {
		boolean isCreated = false;
		Session session = null;
		ChannelExec channel = null;
		String respone = null;
		try {

			Properties config = new Properties();
			config.put("StrictHostKeyChecking", "no");

			session = new JSch().getSession("servu", "203.0.113.10", 221);
			session.setPassword("<PASSWORD>");
			session.setConfig(config);

			session.connect();

			channel = (ChannelExec) session.openChannel("exec");

			channel.setCommand(command);

			channel.setInputStream(null);

			ByteArrayOutputStream os = new ByteArrayOutputStream();
			ByteArrayOutputStream es = new ByteArrayOutputStream();
			channel.setOutputStream(os);
			channel.setErrStream(es);
			channel.connect();

			// Waits for the channel to close while collecting both streams.
			respone = getCommandResponse(channel);
			System.out.println("response " + respone);

			if (StringUtils.isEmpty(new String(es.toByteArray()))) {
				isCreated = true;
			}

		} catch (JSchException e) {
			return respone;
		} catch (IOException e) {
			return respone;
		} finally {
			if (session != null) {
				session.disconnect();
			}
			if (channel != null) {
				channel.disconnect();
			}
		}
		return respone;
	}

	/**
	 * Drains stdout and stderr once per second until the channel closes, so a command that writes
	 * only errors still yields text.
	 */
	private String getCommandResponse(Channel channel) throws IOException {
		StringBuffer response = new StringBuffer();
		StringBuffer error = new StringBuffer();
		byte[] tmp = new byte[1024];
		InputStream in = channel.getInputStream();
		InputStream err = channel.getExtInputStream();

		while (true) {
			while (in.available() > 0) {
				int i = in.read(tmp, 0, 1024);
				if (i < 0) {
					break;
				}
				response.append(new String(tmp, 0, i));
			}

			// Read from the error stream
			while (err.available() > 0) {
				int i = err.read(tmp, 0, 1024);
				if (i < 0) {
					break;
				}
				error.append(new String(tmp, 0, i));
			}

			if (channel.isClosed()) {
				if (in.available() > 0) {
					continue;
				}
				break;
			}
			try {
				Thread.sleep(1000);
			} catch (Exception e) {
			}
		}
		// stdout wins; stderr is returned only when stdout is empty, and an empty string when both
		// are empty.
		return response.toString().isEmpty() ? error.toString() : response.toString();
	}

	/**
	 * Copies a file from under FTP_CENTRAL_DB_PATH by SFTP to the same relative path under
	 * IMS_FILE_STORAGE_PATH + "readme_files/", e.g. "rel/readme.txt" lands in
	 * readme_files/rel/readme.txt. It returns false when the transfer fails.
	 */
	public boolean downloadFile(String readmeFilePath) {

		JSch jsch = new JSch();
		Session session = null;
		Channel channel = null;
		boolean success = false;

		String src = imsGeneralUtils.FTP_CENTRAL_DB_PATH + readmeFilePath;
		String dest = imsGeneralUtils.IMS_FILE_STORAGE_PATH + "readme_files/" + readmeFilePath;

		File file = new File(dest);
		// The local directories are made before connecting, so they remain even when the transfer
		// fails.
		file.getParentFile().mkdirs();
		// An absolute path keeps the local target independent of the SFTP channel's local working
		// directory.
		dest = new File(dest).getAbsolutePath();
		try {
			Properties config = new Properties();
			config.put("StrictHostKeyChecking", "no");

			session = jsch.getSession(imsGeneralUtils.FTP_SERVER_ADMIN_NAME, imsGeneralUtils.FTP_SERVER_HOST_NAME,
					FTP_SERVER_PORT_NUMBER);
			session.setPassword(imsGeneralUtils.FTP_SERVER_ADMIN_PASSWORD);
			session.setConfig(config);

			session.connect();

			channel = session.openChannel("sftp");
			channel.connect();
			ChannelSftp sftpChannel = (ChannelSftp) channel;

			sftpChannel.get(src, dest);

			sftpChannel.exit();

			// Reached only after get returns without an exception.
			success = true;
		} catch (JSchException e) {
			e.printStackTrace();
			return success;
		} catch (SftpException e) {
			e.printStackTrace();
			return success;
		} finally {
			if (session != null) {
				session.disconnect();
			}
			if (channel != null) {
				channel.disconnect();
			}
		}
		return success;
	}

	/**
	 * Runs the given Perl script under sudo with dirPath as its one argument; any stderr output,
	 * even a warning, gives false.
	 */
	public boolean runSortingScript(String filePath, String dirPath) {
		boolean isExists = false;
		Session session = null;
		ChannelExec channel = null;
		try {

			Properties config = new Properties();
			config.put("StrictHostKeyChecking", "no");

			session = jsch.getSession(imsGeneralUtils.FTP_SERVER_ADMIN_NAME, imsGeneralUtils.FTP_SERVER_HOST_NAME,
					FTP_SERVER_PORT_NUMBER);
			session.setPassword(imsGeneralUtils.FTP_SERVER_ADMIN_PASSWORD);
			session.setConfig(config);

			session.connect();

			channel = (ChannelExec) session.openChannel("exec");
			String command = String.format("sudo perl %s %s", shellQuote(filePath), shellQuote(dirPath));
			channel.setCommand(command);

			ByteArrayOutputStream os = new ByteArrayOutputStream();
			ByteArrayOutputStream es = new ByteArrayOutputStream();
			channel.setOutputStream(os);
			channel.setErrStream(es);

			channel.connect();

			waitForCommandExecution(channel);

			if (StringUtils.isEmpty(new String(es.toByteArray()))) {
				isExists = true;
			}

		} catch (JSchException e) {
			return isExists;
		} catch (IOException e) {
			return isExists;
		} finally {
			if (session != null) {
				session.disconnect();
			}
			if (channel != null) {
				channel.disconnect();
			}
		}
		return isExists;
	}

	/**
	 * Returns true on a clean unlink and false when stderr reports the path missing. Any other
	 * error, or an SSH or I/O failure, leaves null.
	 */
	public Boolean deleteSymbolicLinks(String dirPath) {
		Boolean isExists = null;
		Session session = null;
		ChannelExec channel = null;
		try {
			Properties config = new Properties();
			config.put("StrictHostKeyChecking", "no");

			session = jsch.getSession(imsGeneralUtils.FTP_SERVER_ADMIN_NAME, imsGeneralUtils.FTP_SERVER_HOST_NAME,
					FTP_SERVER_PORT_NUMBER);
			session.setPassword(imsGeneralUtils.FTP_SERVER_ADMIN_PASSWORD);
			session.setConfig(config);

			session.connect();

			channel = (ChannelExec) session.openChannel("exec");

			String command = String.format("unlink %s", shellQuote(dirPath));
			channel.setCommand(command);

			ByteArrayOutputStream os = new ByteArrayOutputStream();
			ByteArrayOutputStream es = new ByteArrayOutputStream();
			channel.setOutputStream(os);
			channel.setErrStream(es);

			channel.connect();

			waitForCommandExecution(channel);

			if (StringUtils.isEmpty(new String(es.toByteArray()))) {
				isExists = true;
			} else if (new String(es.toByteArray()).contains("No such file or directory")) {
				isExists = false;
			}

		} catch (JSchException e) {
			return isExists;
		} catch (IOException e) {
			return isExists;
		} finally {
			if (session != null) {
				session.disconnect();
			}
			if (channel != null) {
				channel.disconnect();
			}
		}
		return isExists;

	}

	/**
	 * rm -rf is silent for a missing path, so a path that never existed also returns true.
	 */
	public boolean deleteDirectoryPath(String dirPath) {
		boolean isExists = false;
		Session session = null;
		ChannelExec channel = null;
		try {
			Properties config = new Properties();
			config.put("StrictHostKeyChecking", "no");

			session = jsch.getSession(imsGeneralUtils.FTP_SERVER_ADMIN_NAME, imsGeneralUtils.FTP_SERVER_HOST_NAME,
					FTP_SERVER_PORT_NUMBER);
			session.setPassword(imsGeneralUtils.FTP_SERVER_ADMIN_PASSWORD);
			session.setConfig(config);

			session.connect();

			channel = (ChannelExec) session.openChannel("exec");
			String command = String.format("rm -rf %s", shellQuote(dirPath));
			channel.setCommand(command);

			ByteArrayOutputStream os = new ByteArrayOutputStream();
			ByteArrayOutputStream es = new ByteArrayOutputStream();
			channel.setOutputStream(os);
			channel.setErrStream(es);
			channel.connect();

			waitForCommandExecution(channel);

			if (StringUtils.isEmpty(new String(es.toByteArray()))) {
				isExists = true;
			}

		} catch (JSchException e) {
			return isExists;
		} catch (IOException e) {
			return isExists;
		} finally {
			if (session != null) {
				session.disconnect();
			}
			if (channel != null) {
				channel.disconnect();
			}
		}
		return isExists;
	}

	/**
	 * Returns one empty string for a file, the names of the entries for a directory, and an empty
	 * list when ls prints nothing. SSH failures become IllegalStateException and interrupts
	 * propagate.
	 */
	public List<String> getReleaseDirectories(String path) throws InterruptedException {
		String response = null;
		Session session = null;
		ChannelExec channel = null;
		try {

			Properties config = new Properties();
			config.put("StrictHostKeyChecking", "no");

			session = jsch.getSession(imsGeneralUtils.FTP_SERVER_ADMIN_NAME, imsGeneralUtils.FTP_SERVER_HOST_NAME,
					FTP_SERVER_PORT_NUMBER);
			session.setPassword(imsGeneralUtils.FTP_SERVER_ADMIN_PASSWORD);
			session.setConfig(config);

			session.connect();

			// Check if it's a directory or file
			ChannelExec checkChannel = (ChannelExec) session.openChannel("exec");
			// [ -f ] is false for directories and missing paths alike, so both go on to the
			// listing.
			String checkCommand = String.format("[ -f %s ] && echo \"file\" || echo \"directory\"", shellQuote(path));
			checkChannel.setCommand(checkCommand);
			checkChannel.setInputStream(null);
			ByteArrayOutputStream checkOutput = new ByteArrayOutputStream();
			checkChannel.setOutputStream(checkOutput);
			checkChannel.connect();
			// Polls every 500 ms until the command closes the channel.
			while (!checkChannel.isClosed()) {
				Thread.sleep(500); // Allow time for command to execute
			}

			String checkResult = checkOutput.toString().trim();
			System.out.println(checkResult);
			checkChannel.disconnect();

			// The immutable one-element list lets callers tell a file apart from the empty list of
			// an empty or missing directory.
			if ("file".equals(checkResult)) {
				// If it's a file, return a list holding one empty string
				return Collections.singletonList("");
			}

			channel = (ChannelExec) session.openChannel("exec");
			String command = String.format("ls %s", shellQuote(path));

			channel.setCommand(command);

			channel.setInputStream(null);

			ByteArrayOutputStream os = new ByteArrayOutputStream();
			channel.setOutputStream(os);
			channel.connect();

			while (!channel.isClosed()) {
				Thread.sleep(500);
			}
			response = new String(os.toByteArray());
			response = response.trim();

		} catch (JSchException e) {
			throw new IllegalStateException("Unable to list release directories", e);
		} finally {
			if (session != null) {
				session.disconnect();
			}
			if (channel != null) {
				channel.disconnect();
			}
		}
		// ls prints one name per line when its output is not a terminal, so splitting on newlines
		// gives the names; Arrays.asList gives a fixed-size list.
		return StringUtils.isNotEmpty(response) ? Arrays.asList(response.split("\n")) : new ArrayList<>();
	}

	/**
	 * Resolves path under the FTP_SERVER_CENTRAL_DB_PATH setting. It returns "" for a regular
	 * file, "true" when the path is not a directory, and null for an existing directory.
	 */
	public String checkReleaseDirectoryPath(String path) throws InterruptedException {
		String response = null;
		Session session = null;
		ChannelExec channel = null;
		try {

			Properties config = new Properties();
			config.put("StrictHostKeyChecking", "no");

			session = jsch.getSession(imsGeneralUtils.FTP_SERVER_ADMIN_NAME, imsGeneralUtils.FTP_SERVER_HOST_NAME,
					FTP_SERVER_PORT_NUMBER);
			session.setPassword(imsGeneralUtils.FTP_SERVER_ADMIN_PASSWORD);
			session.setConfig(config);

			session.connect();

			// Check if it's a directory or file
			ChannelExec checkChannel = (ChannelExec) session.openChannel("exec");
			String checkCommand = String.format("[ -f %s ] && echo \"file\" || echo \"directory\"",
					shellQuote(imsGeneralUtils.getSettingValue("FTP_SERVER_CENTRAL_DB_PATH") + path));
			checkChannel.setCommand(checkCommand);
			checkChannel.setInputStream(null);
			ByteArrayOutputStream checkOutput = new ByteArrayOutputStream();
			checkChannel.setOutputStream(checkOutput);
			checkChannel.connect();
			while (!checkChannel.isClosed()) {
				Thread.sleep(500); // Allow time for command to execute
			}

			String checkResult = checkOutput.toString().trim();
			System.out.println(checkResult);
			checkChannel.disconnect();

			if ("file".equals(checkResult)) {
				// If it's a file, just return an empty string
				return "";
			}

			channel = (ChannelExec) session.openChannel("exec");
			// Prints "true" only when the path is not a directory; since files returned earlier,
			// here that means missing or some other kind of entry.
			String command = String.format("[ -d %s ] || echo 'true'",
					shellQuote(imsGeneralUtils.getSettingValue("FTP_SERVER_CENTRAL_DB_PATH") + path));

			channel.setCommand(command);

			channel.setInputStream(null);

			ByteArrayOutputStream os = new ByteArrayOutputStream();
			channel.setOutputStream(os);
			channel.connect();

			while (!channel.isClosed()) {
				Thread.sleep(500);
			}
			response = new String(os.toByteArray());
			response = response.trim();

		} catch (JSchException e) {
			throw new IllegalStateException("Unable to check release directory path", e);
		} finally {
			if (session != null) {
				session.disconnect();
			}
			if (channel != null) {
				channel.disconnect();
			}
		}
		return StringUtils.isNotEmpty(response) ? response.toString() : null;
	}

	/**
	 * Makes sure parentDirPath + childDirs exists, with parentheses stripped, creating it if cd
	 * fails. It then links sourcePath into it, writing the target relative to the session's
	 * starting directory. Returns true only if every step leaves stderr empty.
	 */
	public boolean createSoftLink(String sourcePath, String parentDirPath, String childDirs) {
		childDirs = childDirs.replaceAll("[()]", "");
		String dirPath = parentDirPath + childDirs;
		boolean isCreated = false;
		ChannelExec channel = null;
		try {

			boolean isConnected = true;
			if (session == null || !session.isConnected()) {
				isConnected = connectToFtpServer();
			}

			if (!isConnected) {
				return false;
			}

			channel = (ChannelExec) session.openChannel("exec");
			String command = String.format("cd %s", shellQuote(dirPath));

			channel.setCommand(command);

			ByteArrayOutputStream os = new ByteArrayOutputStream();
			ByteArrayOutputStream es = new ByteArrayOutputStream();
			channel.setOutputStream(os);
			channel.setErrStream(es);

			channel.connect();

			waitForCommandExecution(channel);

			// A cd error means dirPath cannot be reached, so it is created; otherwise it already
			// exists and creation is skipped.
			if (!StringUtils.isEmpty(new String(es.toByteArray()))) {
				channel = (ChannelExec) session.openChannel("exec");
				command = String.format("mkdir -p %s", shellQuote(parentDirPath + childDirs));
				channel.setCommand(command);

				channel.setInputStream(null);

				os = new ByteArrayOutputStream();
				es = new ByteArrayOutputStream();
				channel.setOutputStream(os);
				channel.setErrStream(es);

				channel.connect();

				waitForCommandExecution(channel);

				if (StringUtils.isEmpty(new String(es.toByteArray()))) {
					isCreated = true;
				}

			} else {
				isCreated = true;
			}

			if (isCreated) {
				System.out.println("created directry structure in servu " + dirPath);
				channel = (ChannelExec) session.openChannel("exec");
				String changeDirCmd = String.format("cd %s", shellQuote(dirPath));
				
				// e.g. dirPath "rel/v1" becomes "/rel/v1", which gives "../../" and climbs back
				// out of dirPath to where the session started.
				String parentTravelPath = generateParentTraversal("/" + dirPath);
				
				sourcePath =parentTravelPath+sourcePath;
				// Linking into "." after the cd names the link after the source's last component
				// inside dirPath.
				command = String.format("ln -sfn %s %s", shellQuote(sourcePath), ".");

				// && runs ln only if the cd succeeds. Each exec channel starts in a fresh shell,
				// so a cd from an earlier channel does not carry over.
				String finalCMd = changeDirCmd + " && " + command;
				channel.setCommand(finalCMd);

				channel.setInputStream(null);

				os = new ByteArrayOutputStream();
				es = new ByteArrayOutputStream();
				channel.setOutputStream(os);
				channel.setErrStream(es);

				channel.connect();

				waitForCommandExecution(channel);

				if (StringUtils.isEmpty(new String(es.toByteArray()))) {
					isCreated = true;
				}else {
					isCreated=false;
				}
			}

		} catch (JSchException e) {
			return isCreated;
		} catch (IOException e) {
			return isCreated;
		} finally {
			if (channel != null) {
				channel.disconnect();
			}
		}
		return isCreated;
	}

	/**
	 * Counts parent steps until getParentFile returns null, e.g. "/rel/v1" goes to "/rel", then
	 * "/", giving 2 and "../../"; a relative "rel/v1" gives only 1.
	 */
	public String generateParentTraversal(String directoryPath) {

		
		File directory = new File(directoryPath);
		int levels = 0;
		while (directory.getParentFile() != null) {
			directory = directory.getParentFile();
			levels++;
		}
		StringBuilder parentTraversal = new StringBuilder();

		for (int i = 0; i < levels; i++) {
			parentTraversal.append("../");
		}

		return parentTraversal.toString();
	}

	/**
	 * Wraps the value in single quotes and turns each inner quote into '"'"', e.g. a'b becomes
	 * 'a'"'"'b'; null is quoted as 'null'.
	 */
	private String shellQuote(String value) {
		return "'" + String.valueOf(value).replace("'", "'\"'\"'") + "'";
	}

}
