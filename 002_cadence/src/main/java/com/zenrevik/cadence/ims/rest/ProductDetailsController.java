/*
 * Serves the full product list at GET /products/productsList, returning whatever
 * ProductService.getCompleteProductList yields with status 200, even when that list is empty.
 */
package com.zenrevik.cadence.ims.rest;

import com.zenrevik.cadence.ims.service.impl.ProductService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/products")
public class ProductDetailsController {

	@Autowired
	ProductService productServices;

	@GetMapping("/productsList")
	public ResponseEntity<?> getProducts() {
		return new ResponseEntity<>(productServices.getCompleteProductList(), HttpStatus.OK);
	}
}
