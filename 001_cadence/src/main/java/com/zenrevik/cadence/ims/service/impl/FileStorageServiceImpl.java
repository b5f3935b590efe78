package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.constants.Settings;
import com.zenrevik.cadence.ims.service.base.FileStorageService;
import com.zenrevik.cadence.ims.utils.IMSGeneralUtils;

import java.awt.Color;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

import org.apache.log4j.Logger;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.PDPageContentStream.AppendMode;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.graphics.state.PDExtendedGraphicsState;
import org.apache.pdfbox.util.Matrix;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * Keeps files on this machine. The local store is the IMS_FILE_STORAGE_PATH folder; the object
 * store (the S3-named methods) is the folder named by the S3_BUCKET setting inside it. Keys are
 * paths relative to a store; a key that would leave its store is treated as absent. The watermark
 * methods and the methods that read their results work on the local store.
 */
@Service
public class FileStorageServiceImpl implements FileStorageService {

	final static Logger log = Logger.getLogger(FileStorageServiceImpl.class);

	/**
	 * Local-store folder that holds the watermarked copies, one subfolder per watermark text.
	 */
	private static final String WATERMARK_FOLDER = "watermarked/";
	private static final float WATERMARK_FONT_SIZE = 40f;

	@Autowired
	private IMSGeneralUtils imsGeneralUtils;

	@Override
	public boolean downloadFile(String fileKey, OutputStream os) {
		return copyTo(objectPath(fileKey), os);
	}

	@Override
	public Boolean uploadFile(String fileName, MultipartFile file) {
		return store(objectPath(fileName), file);
	}

	@Override
	public String getWatermarkedDoc(String fileKey, String text) {
		return watermark(fileKey, text);
	}

	@Override
	public String getCustomWatermarkedDoc(String fileKey, String text) {
		return watermark(fileKey, text);
	}

	@Override
	public boolean downloadWatermarkDocumentFile(String fileKey, OutputStream os) {
		return copyTo(localPath(fileKey), os);
	}

	@Override
	public long getFileLength(String fileName) {
		return length(objectPath(fileName));
	}

	@Override
	public long getWatermarkedFileLength(String fileName) {
		return length(localPath(fileName));
	}

	@Override
	public boolean uploadFileToLocal(String fileName, MultipartFile file) {
		return store(localPath(fileName), file);
	}

	@Override
	public boolean deleteFile(String objName) {
		return delete(objectPath(objName));
	}

	@Override
	public boolean deleteLocalFile(String objName) {
		return delete(localPath(objName));
	}

	/**
	 * Looks in the local store; existsInS3 looks in the object store.
	 */
	@Override
	public boolean exists(String fileName) {
		Path path = localPath(fileName);
		return path != null && Files.isRegularFile(path);
	}

	@Override
	public boolean existsInS3(String fileName) {
		Path path = objectPath(fileName);
		return path != null && Files.isRegularFile(path);
	}

	@Override
	public boolean downloadLocalFile(String fileKey, OutputStream os) {
		return copyTo(localPath(fileKey), os);
	}

	@Override
	public String getWatermarkedIcDoc(String fileKey, String text) {
		return watermark(fileKey, text);
	}

	private Path localRoot() {
		return Paths.get(imsGeneralUtils.IMS_FILE_STORAGE_PATH).toAbsolutePath().normalize();
	}

	private Path localPath(String key) {
		return resolve(localRoot(), key);
	}

	private Path objectPath(String key) {
		return resolve(localRoot().resolve(imsGeneralUtils.getSettingValue(Settings.S3_BUCKET)).normalize(), key);
	}

	/**
	 * The file for key under root, or null when the key is null, invalid or points outside root.
	 */
	private Path resolve(Path root, String key) {
		if (key == null) {
			return null;
		}
		try {
			Path path = Paths.get(root.toString(), key).normalize();
			return path.startsWith(root) && !path.equals(root) ? path : null;
		} catch (InvalidPathException e) {
			return null;
		}
	}

	/**
	 * Writes the upload to path, replacing any file there and creating missing folders.
	 */
	private boolean store(Path path, MultipartFile file) {
		if (path == null || file == null) {
			return false;
		}
		try (InputStream in = file.getInputStream()) {
			Files.createDirectories(path.getParent());
			Files.copy(in, path, StandardCopyOption.REPLACE_EXISTING);
			return true;
		} catch (IOException e) {
			log.error("Could not store " + path, e);
			return false;
		}
	}

	/**
	 * Copies the file to os, leaving os open; false when there is no such file.
	 */
	private boolean copyTo(Path path, OutputStream os) {
		if (path == null || !Files.isRegularFile(path)) {
			return false;
		}
		try {
			Files.copy(path, os);
			return true;
		} catch (IOException e) {
			log.error("Could not read " + path, e);
			return false;
		}
	}

	/**
	 * Size in bytes, or 0 when there is no such file.
	 */
	private long length(Path path) {
		if (path == null || !Files.isRegularFile(path)) {
			return 0;
		}
		try {
			return Files.size(path);
		} catch (IOException e) {
			return 0;
		}
	}

	/**
	 * True when the file is gone afterwards, whether or not it was there.
	 */
	private boolean delete(Path path) {
		if (path == null) {
			return false;
		}
		try {
			Files.deleteIfExists(path);
			return true;
		} catch (IOException e) {
			log.error("Could not delete " + path, e);
			return false;
		}
	}

	/**
	 * Writes a copy of the local-store PDF fileKey with text stamped diagonally across each page
	 * and returns the copy's local-store key, or null when the file is missing or cannot be
	 * stamped. The copy for a given file and text is rewritten on each call.
	 */
	private String watermark(String fileKey, String text) {
		Path source = localPath(fileKey);
		if (source == null || text == null || !Files.isRegularFile(source)) {
			return null;
		}
		String copyKey = WATERMARK_FOLDER + UUID.nameUUIDFromBytes(text.getBytes(StandardCharsets.UTF_8)) + "/"
				+ localRoot().relativize(source);
		Path copy = localPath(copyKey);
		Path temp = null;
		try (PDDocument document = PDDocument.load(source.toFile())) {
			PDFont font = PDType1Font.HELVETICA_BOLD;
			float textWidth = font.getStringWidth(text) / 1000;
			PDExtendedGraphicsState graphicsState = new PDExtendedGraphicsState();
			graphicsState.setNonStrokingAlphaConstant(0.3f);
			for (PDPage page : document.getPages()) {
				PDRectangle box = page.getMediaBox();
				double diagonal = Math.hypot(box.getWidth(), box.getHeight());
				float fontSize = textWidth > 0 ? Math.min(WATERMARK_FONT_SIZE, (float) (0.8 * diagonal / textWidth))
						: WATERMARK_FONT_SIZE;
				try (PDPageContentStream stream = new PDPageContentStream(document, page, AppendMode.APPEND, true,
						true)) {
					stream.setGraphicsStateParameters(graphicsState);
					stream.setNonStrokingColor(Color.GRAY);
					stream.beginText();
					stream.setFont(font, fontSize);
					stream.setTextMatrix(Matrix.getRotateInstance(Math.atan2(box.getHeight(), box.getWidth()),
							box.getLowerLeftX() + box.getWidth() / 2, box.getLowerLeftY() + box.getHeight() / 2));
					stream.newLineAtOffset(-textWidth * fontSize / 2, -fontSize / 3);
					stream.showText(text);
					stream.endText();
				}
			}
			Files.createDirectories(copy.getParent());
			temp = Files.createTempFile(copy.getParent(), ".watermark", ".pdf");
			document.save(temp.toFile());
			Files.move(temp, copy, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
			return copyKey;
		} catch (IOException | RuntimeException e) {
			log.error("Could not watermark " + source, e);
			if (temp != null) {
				try {
					Files.deleteIfExists(temp);
				} catch (IOException ignore) {
				}
			}
			return null;
		}
	}
}
