package com.zenrevik.cadence.ims.dto;

import java.sql.Blob;

/**
 * A product brief document. It has the shape of a datasheet document, whose fields it uses.
 */
public class ProductsDocumentsDTO extends DatasheetsDocumentsDTO {

	public ProductsDocumentsDTO(Integer docId, String documentType, String fileName, String displayName) {
		super(docId, documentType, fileName, displayName);
	}

	public ProductsDocumentsDTO(Integer docId, String fileName, Blob documentFile) {
		super(docId, fileName, documentFile);
	}
}
