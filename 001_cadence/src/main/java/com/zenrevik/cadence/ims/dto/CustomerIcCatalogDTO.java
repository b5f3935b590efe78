/*
 * Models a customer's catalog as a three-level tree for JSON: a list of IC types, each with a list
 * of named ICs. Each named IC holds its documents grouped in a string-keyed map, plus a separate
 * list of product briefs.
 */
package com.zenrevik.cadence.ims.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;
import java.util.Map;

/**
 * NON_NULL applies only to this outer class, so a null icTypes is omitted; the nested classes
 * carry no such annotation.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class CustomerIcCatalogDTO {	
  private List<IcType> icTypes;

  public List<IcType> getIcTypes() {
    return icTypes;
  }

  public void setIcTypes(List<IcType> icTypes) {
    this.icTypes = icTypes;
  }

  public static class IcType {
    private String icType;
    private List<IcNames> icNamesList;

    public String getIcType() {
      return icType;
    }

    public void setIcType(String icType) {
      this.icType = icType;
    }

    public List<IcNames> getIcNamesList() {
      return icNamesList;
    }

    public void setIcNamesList(List<IcNames> icNamesList) {
      this.icNamesList = icNamesList;
    }
  }

  public static class IcNames {
    private String icName;
    /**
     * Each key maps to its own list of documents; the keys and the grouping come from whoever
     * calls setIcDocuments.
     */
    private Map<String,List<IcDocumentsDTO>> icDocuments;
    private List<IcDocumentsDTO> productBriefs;

    public Map<String, List<IcDocumentsDTO>> getIcDocuments() {
      return icDocuments;
    }

    public void setIcDocuments(Map<String, List<IcDocumentsDTO>> icDocuments) {
      this.icDocuments = icDocuments;
    }

    public String getIcName() {
      return icName;
    }

    public void setIcName(String icName) {
      this.icName = icName;
    }

    public List<IcDocumentsDTO> getProductBriefs() {
      return productBriefs;
    }

    public void setProductBriefs(List<IcDocumentsDTO> productBriefs) {
      this.productBriefs = productBriefs;
    }
  }

}
