/*
 * Abstract storage base for concrete instance types. Subclasses inherit plain field accessors and
 * add their own content and naming. Beyond getters and setters, its only behaviour is the creation
 * timestamp and an in-memory meta-data list.
 */
package com.sellefen.webeditor.impl.domain.project;

import com.sellefen.webeditor.api.domain.project.IProjectConfigurationData;
import com.sellefen.webeditor.api.domain.project.IProjectFile;
import com.sellefen.webeditor.api.domain.project.IProjectGroup;
import com.sellefen.webeditor.api.domain.project.IProjectInstance;
import com.sellefen.webeditor.api.domain.project.IProjectInstanceMetaData;
import com.sellefen.webeditor.api.domain.project.IProjectType;
import com.sellefen.webeditor.api.domain.user.IUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * Base of the project instances: keeps id, author, dates, file, type, meta-data and flags. It
 * has no name, groups, export or import data, and binds to no configuration.
 */
public abstract class ProjectInstance implements IProjectInstance {

	private static final long serialVersionUID = 1L;

	private String id;
	private IUser author;
	/**
	 * Stamped when the object is constructed. There is no setter, so it cannot be changed
	 * afterwards.
	 */
	private Date creationDate = new Date();
	/**
	 * Null until setLastModificationDate is called.
	 */
	private Date lastModificationDate;
	private IProjectFile file;
	private IProjectType type;
	/**
	 * Starts empty and is never replaced, so getMetaDatas never returns null, unlike
	 * getProjectGroups.
	 */
	private ArrayList<IProjectInstanceMetaData> metaDatas = new ArrayList<IProjectInstanceMetaData>();
	private boolean autoSave;
	private boolean isPublic;

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public IUser getAuthor() {
		return author;
	}

	@Override
	public void setAuthor(IUser author) {
		this.author = author;
	}

	@Override
	public Date getCreationDate() {
		return creationDate;
	}

	@Override
	public Date getLastModificationDate() {
		return lastModificationDate;
	}

	@Override
	public void setLastModificationDate(Date lastModificationDate) {
		this.lastModificationDate = lastModificationDate;
	}

	@Override
	public IProjectFile getFile() {
		return file;
	}

	@Override
	public void setFile(IProjectFile file) {
		// Unlike PropertyFileProjectInstance, this does not call file.setProjectInstance, so the
		// file's back reference must be set separately. ProjectServiceHelper.createProjectFile
		// sets it on the file side.
		this.file = file;
	}

	@Override
	public IProjectType getProjectType() {
		return type;
	}

	@Override
	public void setType(IProjectType type) {
		this.type = type;
	}

	@Override
	public HashSet<IProjectGroup> getProjectGroups() {
		return null;
	}

	@Override
	public void addMetadata(IProjectInstanceMetaData metaData) {
		// Nulls and duplicates are kept, and entries stay in call order.
		metaDatas.add(metaData);
	}

	@Override
	public List<IProjectInstanceMetaData> getMetaDatas() {
		// The live list is returned, not a copy, so callers that add to or remove from it change
		// this instance.
		return metaDatas;
	}

	/**
	 * The configuration is accepted and ignored, and nothing is stored.
	 */
	@Override
	public void bind(IProjectConfigurationData projectConfiguration) {
	}

	@Override
	public IProjectInstanceMetaData getExportData() {
		return null;
	}

	@Override
	public IProjectInstanceMetaData getImportData() {
		return null;
	}

	@Override
	public boolean isAutoSave() {
		return autoSave;
	}

	@Override
	public void setAutoSave(boolean autoSave) {
		// A plain stored flag with no side effect here. It defaults to false, as does isPublic.
		this.autoSave = autoSave;
	}

	@Override
	public boolean isPublic() {
		return isPublic;
	}

	@Override
	public void setPublic(boolean isPublic) {
		this.isPublic = isPublic;
	}
}
