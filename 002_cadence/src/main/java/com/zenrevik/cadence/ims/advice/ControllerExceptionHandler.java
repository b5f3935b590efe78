/*
 * Turns exceptions thrown from any controller into HTTP responses. Validation and request-body
 * failures become 400 responses carrying a message text resolved through CommonUtils. Oversized
 * uploads become 413, while Jira, processing, illegal state and encoding failures become 422. Any
 * other exception becomes 500. Spring picks the handler declared for the closest matching
 * exception type, so the catch-all Exception handler only receives what none of the others match.
 * Every handler prints the stack trace first.
 */
package com.zenrevik.cadence.ims.advice;

import com.zenrevik.cadence.ims.dto.FieldErrorDTO;
import com.zenrevik.cadence.ims.exceptions.JiraException;
import com.zenrevik.cadence.ims.utils.CommonUtils;

import java.io.UnsupportedEncodingException;

import javax.ws.rs.ProcessingException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.validation.BindException;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.multipart.MaxUploadSizeExceededException;

@RestControllerAdvice
public class ControllerExceptionHandler {

  /**
   * Shared helper that converts field and global binding errors into FieldErrorDTO objects and
   * looks up message texts by key.
   */
  @Autowired
  private CommonUtils commonUtils;

  /**
   * Exception handler for method arguments not valid for the method constraint.
   * 
   * @return Field error message, otherwise Global error message
   */
  @ExceptionHandler(value = { MethodArgumentNotValidException.class })
  public ResponseEntity<?> processInvalidInput(MethodArgumentNotValidException ex) {
    ex.printStackTrace();
    FieldErrorDTO errorDTO = null;
    BindingResult result = ex.getBindingResult();
    if (result != null && result.hasErrors()) {
      // A field error takes priority over a global error. Only the first error's message reaches
      // the client, so a form with three bad fields reports just one of them.
      if (result.getFieldError() != null) {
        errorDTO = commonUtils.getFieldErrorDTO(result.getFieldError());
      } else if (result.getGlobalError() != null) {
        errorDTO = commonUtils.getGlobalErrorDTO(result.getGlobalError());
      }
      // If neither a field error nor a global error exists, or the helper returns null, the
      // response is a 400 with an empty body.
      return new ResponseEntity<>(errorDTO != null ? errorDTO.getErrorMessage() : null, HttpStatus.BAD_REQUEST);
    }
    // Reached when there is no binding result or it holds no errors; the generic invalid-form text
    // from the "gen.form.invalid" key is returned instead.
    return new ResponseEntity<>(commonUtils.getProperty("gen.form.invalid"), HttpStatus.BAD_REQUEST);
  }

  /**
   * Exception handler for requestBody entity object deserialization failed.
   * 
   * @return Generic invalid form message
   */
  @ExceptionHandler(value = { HttpMessageNotReadableException.class })
  public ResponseEntity<?> processInvalidInput(HttpMessageNotReadableException ex) {
    ex.printStackTrace();
    return new ResponseEntity<>(commonUtils.getProperty("gen.form.invalid"), HttpStatus.BAD_REQUEST);
  }

  /**
   * Exception handler for binding exception for method parameters
   * 
   * @return Field error message
   */
  @ExceptionHandler(value = { BindException.class })
  public ResponseEntity<?> processInvalidInput(BindException ex) {
    ex.printStackTrace();
    FieldErrorDTO errorDTO = null;
    BindingResult result = ex.getBindingResult();
    if (result != null && result.hasErrors()) {
      // Unlike the handler for invalid method arguments, this one consults only the field error
      // and has no global-error fallback.
      errorDTO = commonUtils.getFieldErrorDTO(result.getFieldError());
      return new ResponseEntity<>(errorDTO.getErrorMessage(), HttpStatus.BAD_REQUEST);
    }
    return new ResponseEntity<>(commonUtils.getProperty("gen.form.invalid"), HttpStatus.BAD_REQUEST);
  }

  /**
   * Exception handler for file upload above the max file size
   */
  @ExceptionHandler(value = { MaxUploadSizeExceededException.class })
  public ResponseEntity<?> processInvalidFileInput(MaxUploadSizeExceededException ex) {
    ex.printStackTrace();
    // Only the 413 status is sent, with no message body.
    return new ResponseEntity<>(HttpStatus.PAYLOAD_TOO_LARGE);
  }

  /**
   * Exception handler for Jira, processing, illegal state and encoding exceptions
   */
  @ExceptionHandler(value = { JiraException.class, ProcessingException.class, IllegalStateException.class, UnsupportedEncodingException.class })
  public ResponseEntity<?> invalidJiraResponse(Exception e) {
    e.printStackTrace();
    // These exceptions share one 422 response with no body, whatever their cause.
    return new ResponseEntity<>(HttpStatus.UNPROCESSABLE_ENTITY);
  }

  /**
   * Generic Exception handler for all uncaught exceptions
   */
  @ExceptionHandler(Exception.class)
  public ResponseEntity<?> processServerError(Exception e) {
    e.printStackTrace();
    // The fallback for every other exception: it sends a bare 500 status, so no details reach the
    // client.
    return new ResponseEntity<>(HttpStatus.INTERNAL_SERVER_ERROR);
  }


}
