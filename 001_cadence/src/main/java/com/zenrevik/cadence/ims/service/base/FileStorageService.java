/*
 * Contract for file storage. Uploads take a MultipartFile. Downloads stream into a caller-supplied
 * OutputStream and return a boolean for success. Watermark methods take a file key plus text and
 * return a String.
 */
package com.zenrevik.cadence.ims.service.base;

import java.io.OutputStream;

import org.springframework.web.multipart.MultipartFile;

public interface FileStorageService {

	boolean downloadFile(String fileKey, OutputStream os);

	Boolean uploadFile(String fileName, MultipartFile file);

	String getWatermarkedDoc(String fileKey, String text);

	String getCustomWatermarkedDoc(String fileKey, String text);

	boolean downloadWatermarkDocumentFile(String fileKey, OutputStream os);

	long getFileLength(String fileName);

	long getWatermarkedFileLength(String fileName);
	
	/**
	 * Local-file and S3 variants sit beside the default upload, download, delete and existence
	 * methods.
	 */
	boolean uploadFileToLocal(String fileName, MultipartFile file);

	boolean deleteFile(String objName);
	
	boolean deleteLocalFile(String objName);
	
	boolean exists(String fileName);
	
	boolean existsInS3(String fileName);

	boolean downloadLocalFile(String fileKey, OutputStream os);

	String getWatermarkedIcDoc(String fileKey, String text);

}
