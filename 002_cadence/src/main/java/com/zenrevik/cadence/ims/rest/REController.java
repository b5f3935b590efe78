/*
 * Serves one page of IP release records at /releaseEngineer/allIpReleases, passing the request's
 * Pageable straight to the release details service and returning that page as the body, or 204
 * with no body when the service gives null or an empty page.
 */
package com.zenrevik.cadence.ims.rest;

import com.zenrevik.cadence.ims.dto.IpReleaseDto;
import com.zenrevik.cadence.ims.service.base.ImsIpReleaseDetailsService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/releaseEngineer")
public class REController {

	@Autowired
	private ImsIpReleaseDetailsService imsIpReleaseDetailsService;
	
	@RequestMapping(value = "/allIpReleases", method = RequestMethod.GET)
	public ResponseEntity<?> getAllIpReleases(Pageable pageRequest) {

		Page<IpReleaseDto> releases = imsIpReleaseDetailsService.getAllIpReleases(pageRequest);
		// A page number past the last page, or no releases at all, gives zero elements, so the
		// client gets 204 rather than an empty 200 page.
		if (releases != null && releases.getNumberOfElements() > 0) {
			return new ResponseEntity<>(releases, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}
}
