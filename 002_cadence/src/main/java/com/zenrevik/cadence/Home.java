/*
 * Answers GET on the root path with a fixed text greeting, since the class and method "/" mappings
 * combine to "/".
 */
package com.zenrevik.cadence;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/")
public class Home {

	@GetMapping("/")
	public String getHello() {
		return "Hello World!!!3";
		
	}
}
