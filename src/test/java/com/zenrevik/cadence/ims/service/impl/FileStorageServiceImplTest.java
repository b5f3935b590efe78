/*
 * Writes a two-page PDF under a temporary storage root, asks FileStorageServiceImpl for a
 * watermarked copy and reads each page of that copy back with PDFBox text extraction. The service
 * finds its files through the storage path held by IMSGeneralUtils, so a mock carrying the temp
 * directory is put into the service's private field before any call. The same service must return
 * null for a file that does not exist and for a key that climbs out of the root.
 */
package com.zenrevik.cadence.ims.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenrevik.cadence.ims.utils.IMSGeneralUtils;

import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.mockito.Mockito;
import org.springframework.test.util.ReflectionTestUtils;

class FileStorageServiceImplTest {

	@TempDir
	Path store;

	@Test
	void watermarkedCopyHoldsTheTextOnEveryPageBesideTheOriginalText() throws Exception {
		IMSGeneralUtils utils = Mockito.mock(IMSGeneralUtils.class);
		// Assigns the public field on the mock directly; Mockito stubs method calls, not field
		// values, so the value is read as set.
		utils.IMS_FILE_STORAGE_PATH = store + "/";
		FileStorageServiceImpl service = new FileStorageServiceImpl();
		ReflectionTestUtils.setField(service, "imsGeneralUtils", utils);
		// The source key used below is relative to the storage root, so the file must sit in its
		// documents folder.
		Files.createDirectories(store.resolve("documents"));
		try (PDDocument document = new PDDocument()) {
			for (int i = 1; i <= 2; i++) {
				PDPage page = new PDPage();
				document.addPage(page);
				try (PDPageContentStream stream = new PDPageContentStream(document, page)) {
					stream.beginText();
					stream.setFont(PDType1Font.HELVETICA, 12);
					stream.newLineAtOffset(50, 700);
					stream.showText("Datasheet page " + i);
					stream.endText();
				}
			}
			document.save(store.resolve("documents/sheet.pdf").toFile());
		}

		// The returned key is resolved against the storage root to open the copy.
		String key = service.getWatermarkedDoc("documents/sheet.pdf", "ACME Corp");
		try (PDDocument copy = PDDocument.load(store.resolve(key).toFile())) {
			assertEquals(2, copy.getNumberOfPages());
			PDFTextStripper stripper = new PDFTextStripper();
			for (int i = 1; i <= 2; i++) {
				// Same start and end page, so text from one page cannot satisfy the check for
				// another.
				stripper.setStartPage(i);
				stripper.setEndPage(i);
				// the diagonal watermark comes out one line per few letters
				String text = stripper.getText(copy).replaceAll("\\s", "");
				assertTrue(text.contains("ACMECorp") && text.contains("Datasheetpage" + i), text);
			}
		}
		// Null is expected both for an absent file and for a relative key that leads outside the
		// root.
		assertNull(service.getWatermarkedDoc("documents/missing.pdf", "ACME Corp"));
		assertNull(service.getWatermarkedDoc("../outside.pdf", "ACME Corp"));
	}
}
