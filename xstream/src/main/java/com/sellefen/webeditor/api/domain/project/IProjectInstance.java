/*
 * Contract for a user's project instance as the services see it: identity, author, dates, the file
 * it is stored in, its type, groups, meta-data and flags. Implementations may leave parts empty;
 * ProjectInstance and PropertyFileProjectInstance return null for groups, export data and import
 * data.
 */
package com.sellefen.webeditor.api.domain.project;

import com.sellefen.webeditor.api.domain.user.IUser;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public interface IProjectInstance extends Serializable {

	String getId();

	void setId(String id);

	String getName();

	IUser getAuthor();

	void setAuthor(IUser author);

	Date getCreationDate();

	Date getLastModificationDate();

	void setLastModificationDate(Date lastModificationDate);

	IProjectFile getFile();

	void setFile(IProjectFile file);

	IProjectType getProjectType();

	void setType(IProjectType type);

	HashSet<IProjectGroup> getProjectGroups();

	void addMetadata(IProjectInstanceMetaData metaData);

	List<IProjectInstanceMetaData> getMetaDatas();

	void bind(IProjectConfigurationData projectConfiguration);

	IProjectInstanceMetaData getExportData();

	IProjectInstanceMetaData getImportData();

	boolean isAutoSave();

	void setAutoSave(boolean autoSave);

	boolean isPublic();

	void setPublic(boolean isPublic);
}
