/*
 * Spring Data repository for ImsIpProjects rows keyed by an Integer id. It offers derived lookups
 * and existence checks by id or project type, plus JPQL queries that list either every entity or
 * only the distinct project type strings.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.model.ImsIpProjects;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;

public interface ImsIpProjectsRepository extends CrudRepository<ImsIpProjects, Integer> {

    ImsIpProjects findByIpProjectId(Integer ipProjectId);

    ImsIpProjects findByProjectType(String projectType);

    @Query("SELECT imsIpProjects FROM ImsIpProjects imsIpProjects")
    List<ImsIpProjects> getProjectsList();

    /**
     * Despite the method name, this matches on projectType and returns only the id, or null when
     * no row has that type.
     */
    @Query("SELECT imsIpProjects.ipProjectId FROM ImsIpProjects imsIpProjects WHERE imsIpProjects.projectType =:projectType")
    Integer getIdByProjectName(@Param("projectType") String projectType);

    boolean existsByProjectType(String projectType);

    boolean existsByIpProjectId(Integer id);

    @Query("SELECT distinct imsIpProjects.projectType FROM ImsIpProjects imsIpProjects")
    List<String> getProjects();
}
