/*
 * Reads IP products (ImsIpProducts). Single lookups by id, type or path return entities, and the
 * list queries project each product into ProductsDTO. The lists differ only in their filters:
 * enabled products, enabled standard products, all products, products used by mappings with a
 * given auto-refresh flag, or enabled products among named types. Three overloads share the name
 * getProductsList, and Java picks one by argument: none, a boolean, or a list of type names.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.ProductsDTO;
import com.zenrevik.cadence.ims.model.ImsIpProducts;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;

public interface ImsIpProductsRepository extends CrudRepository<ImsIpProducts, Integer> {
	
	ImsIpProducts findByProductId(Integer productId);
	
	ImsIpProducts findByProductType(String productType);
	
	@Query("SELECT new com.zenrevik.cadence.ims.dto.ProductsDTO(imsIpProducts.productId, imsIpProducts.productType, imsIpProducts.path, imsIpProducts.description, imsIpProducts.enable)" + 
			" FROM ImsIpProducts imsIpProducts where imsIpProducts.enable=1" 
			)
	List<ProductsDTO> getProductsList();
	
	/**
	 * customProductGroup=0 also drops products whose customProductGroup is null, because a null
	 * never equals 0 in SQL.
	 */
	@Query("SELECT new com.zenrevik.cadence.ims.dto.ProductsDTO(imsIpProducts.productId, imsIpProducts.productType, imsIpProducts.path, imsIpProducts.description, imsIpProducts.enable)" + 
			" FROM ImsIpProducts imsIpProducts where imsIpProducts.enable=1 and imsIpProducts.customProductGroup=0" 
			)
	List<ProductsDTO> getStandardProductsList();

	@Query("SELECT new com.zenrevik.cadence.ims.dto.ProductsDTO(imsIpProducts.productId, imsIpProducts.productType, imsIpProducts.path, imsIpProducts.description, imsIpProducts.enable)" + 
			" FROM ImsIpProducts imsIpProducts" 
			)
	List<ProductsDTO> getAllProductsList();
	
	/**
	 * Product ids come from ImsIpProjectMapping rows, so distinct collapses a product used by, for
	 * example, three matching mappings into one DTO. The product's own enable flag is not checked.
	 */
	@Query("SELECT distinct new com.zenrevik.cadence.ims.dto.ProductsDTO(product.productId, product.productType, product.path, product.description,product.enable) FROM ImsIpProjectMapping map" + 
		" join map.imsIpProducts product" + 
		" where map.enableAutoRefresh = :enableAutoRefresh")
	List<ProductsDTO> getProductsList(@Param("enableAutoRefresh") boolean enableAutoRefresh);
	
	/**
	 * Keeps only enabled products whose type is in the given list. There is no distinct, but each
	 * product row appears only once because no join is made.
	 */
	@Query("SELECT new com.zenrevik.cadence.ims.dto.ProductsDTO(imsIpProducts.productId, imsIpProducts.productType, imsIpProducts.path, imsIpProducts.description, imsIpProducts.enable)" + 
			" FROM ImsIpProducts imsIpProducts where imsIpProducts.enable=1 and imsIpProducts.productType IN :productsList" 
			)
	List<ProductsDTO> getProductsList(@Param("productsList") List<String> productsList);
	
	/**
	 * Returns null when no product has the path, and Spring Data throws if several do.
	 */
	@Query("SELECT imsIpProducts FROM ImsIpProducts imsIpProducts where imsIpProducts.path=:path")
	ImsIpProducts getProductByPath(@Param("path") String path);
	
	boolean existsByProductType(String productType);
	
	boolean existsByProductId(Integer productId);
	
	/**
	 * Returns each distinct product type name over all products, enabled or not.
	 */
	@Query("select distinct ip.productType from ImsIpProducts ip")
		List<String> ImsIpProducts() ;
}
