/*
 * Serves HTTP access under /settings to settings held by ImsSettingsService: a paged list, a
 * single value looked up by key, and an update of an existing key's value. The class-level
 * @Transactional wraps each handler in a transaction, so the find-then-save in the update runs as
 * one unit. Absence is reported through the status code, not the body: 204 for an empty page and
 * 404 for an unknown key.
 */
package com.zenrevik.cadence.ims.rest;

import com.zenrevik.cadence.ims.model.ImsSettings;
import com.zenrevik.cadence.ims.service.base.ImsSettingsService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/settings")
@Transactional
public class SettingsRestController {

    @Autowired
    private ImsSettingsService settingsService;

    @GetMapping("/list")
    public ResponseEntity<?> getAllSettings(Pageable pageRequest) {
        Page<ImsSettings> settings = settingsService.getAllSettings(pageRequest);
        // A page past the last one has zero elements, so it returns 204 even when settings exist
        // on earlier pages.
        if (settings != null && settings.getNumberOfElements() > 0) {
            return new ResponseEntity<>(settings, HttpStatus.OK);
        }
        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    @GetMapping("/{key}")
    public ResponseEntity<?> getSetting(@PathVariable String key) {
        // The existence check and the value fetch are two separate service calls made inside the
        // same transaction.
        if (settingsService.existsWithKey(key)) {
            String value = settingsService.getSettingWithKey(key);
            return new ResponseEntity<>(value, HttpStatus.OK);
        }
        return new ResponseEntity<>(HttpStatus.NOT_FOUND);
    }

    @PostMapping("/update")
    public ResponseEntity<?> updateSetting(@RequestParam String key, @RequestParam String value) {
        // Only existing settings are changed; an unknown key gives 404 and never inserts a new
        // setting.
        ImsSettings imsSetting = settingsService.findByKey(key);
        if (imsSetting != null) {
            imsSetting.setValue(value);
            settingsService.saveSetting(imsSetting);
            return new ResponseEntity<>(HttpStatus.OK);
        }
        return new ResponseEntity<>(HttpStatus.NOT_FOUND);
    }
}
