/*
 * Keeps one property-file project in memory as plain fields that callers fill and read through
 * setters and getters; nothing here is checked or written to disk. The project type starts as a
 * new PropertyFileProjectType and can be replaced through setType. The backing file can be
 * attached in two ways: setFile also points the file back at this instance, while setProjectFile
 * only stores the reference.
 */
package com.sellefen.webeditor.server.impl.service.project;

import com.sellefen.webeditor.api.domain.project.IProjectConfigurationData;
import com.sellefen.webeditor.api.domain.project.IProjectFile;
import com.sellefen.webeditor.api.domain.project.IProjectGroup;
import com.sellefen.webeditor.api.domain.project.IProjectInstance;
import com.sellefen.webeditor.api.domain.project.IProjectInstanceMetaData;
import com.sellefen.webeditor.api.domain.project.IProjectType;
import com.sellefen.webeditor.api.domain.user.IUser;

import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * Only content, type, name, author, id, file and modification date are stored. The remaining
 * getters return null or false, and the remaining setters do nothing.
 */
public class PropertyFileProjectInstance implements IProjectInstance {

	private String content;
	/**
	 * Each instance gets its own type object; setType can replace it with any type, null included.
	 */
	private IProjectType projectType = new PropertyFileProjectType();
	private String name;
	private IUser author;
	private String id;
	private IProjectFile projectFile;
	private Date lastModificationDate;

	/**
	 * Stores the file without calling setProjectInstance on it, so the file's back-reference stays
	 * as it was; use setFile when both sides must point at each other.
	 */
	public void setProjectFile(IProjectFile projectFile) {
		this.projectFile = projectFile;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public IUser getAuthor() {
		return this.author;
	}

	@Override
	public Date getCreationDate() {
		return null;
	}

	@Override
	public IProjectFile getFile() {
		return this.projectFile;
	}

	@Override
	public void setFile(IProjectFile pf) {
		projectFile = pf;
		pf.setProjectInstance(this);
	}

	@Override
	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public HashSet<IProjectGroup> getProjectGroups() {
		return null;
	}

	@Override
	public IProjectType getProjectType() {
		return this.projectType;
	}

	public String getContent() {
		return this.content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public void addMetadata(IProjectInstanceMetaData metaData) {
	}

	@Override
	public List<IProjectInstanceMetaData> getMetaDatas() {
		return null;
	}

	@Override
	public void bind(IProjectConfigurationData data) {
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
	public void setType(IProjectType type) {
		this.projectType = type;
	}

	@Override
	public Date getLastModificationDate() {
		return this.lastModificationDate;
	}

	@Override
	public void setLastModificationDate(Date lastModificationDate) {
		this.lastModificationDate = lastModificationDate;
	}

	@Override
	public boolean isAutoSave() {
		return false;
	}

	@Override
	public void setAuthor(IUser author) {
		this.author = author;
		
	}

	@Override
	public boolean isPublic() {
		return false;
	}

	@Override
	public void setAutoSave(boolean autosave) {
		
	}

	@Override
	public void setPublic(boolean ispublic) {
		
	}
   
}
