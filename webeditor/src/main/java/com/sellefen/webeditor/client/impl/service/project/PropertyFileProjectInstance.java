/*
 * Holds one property file project in memory and satisfies IProjectInstance. Id, name, content,
 * author, type, file and last modification date are plain fields, each with a setter. The type
 * defaults to a PropertyFileProjectType. setFile also registers this instance on the file. The
 * test sends a fresh instance to the project service's save call.
 */
package com.sellefen.webeditor.client.impl.service.project;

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
 * Minimal project instance. Only id, name, content, author, type, file and modification date are
 * kept.
 * Other getters return null or false, and the remaining setters ignore their argument.
 */
public class PropertyFileProjectInstance
implements IProjectInstance {
	
	private String id;
	private String content, name;
	/**
	 * Set to construction time and only changed by setLastModificationDate; setContent does not
	 * refresh it.
	 */
	private Date lastModifDate = new Date();
	/**
	 * Each instance gets its own type object unless setType replaces it, so getProjectType is
	 * non-null until setType(null) is called.
	 */
	private IProjectType projectType = new PropertyFileProjectType();
	private IUser author;
	private IProjectFile projectFile;

	/**
	 * Unlike setFile, this stores the file without telling the file about this instance, so the
	 * file's back reference stays as it was.
	 */
	public void setProjectFile( IProjectFile projectFile ) {
		this.projectFile = projectFile;
	}

	public IProjectFile getFile() {
		return this.projectFile;
	}

	/**
	 * Also links the file back to this instance.
	 */
	public void setFile( IProjectFile projectFile ) {
		this.projectFile = projectFile;
		// Called on the argument, so passing null throws NullPointerException after the field has
		// already been cleared.
		projectFile.setProjectInstance( this );
	}

	public void setName( String name ) {
		this.name = name;
	}
	
	public IUser getAuthor() {
		return this.author;
	}

	public Date getCreationDate() {
		return null;
	}

	public String getId() {
		return this.id;
	}
	
	public void setId( String id ) {
		this.id = id;
	}

	@Override
	public String getName() {
		return this.name;
	}

	public HashSet<IProjectGroup> getProjectGroups() {
		return null;
	}

	public IProjectType getProjectType() {
		return this.projectType;
	}

	public void addMetadata( IProjectInstanceMetaData metaData ) {
		
	}

	public void bind( IProjectConfigurationData projectConfiguration ) {
		
	}

	public List<IProjectInstanceMetaData> getMetaDatas() {
		return null;
	}

	public boolean isAutoSave() {
		return false;
	}

	public boolean isPublic() {
		return false;
	}

	public void setAutoSave( boolean autosave ) {
		
	}

	public void setPublic( boolean ispublic ) {
		
	}

	public String getContent() {
		return this.content;
	}

	public void setContent( String content ) {
		this.content = content;
	}

	public IProjectInstanceMetaData getExportData() {
		return null;
	}

	public IProjectInstanceMetaData getImportData() {
		return null;
	}

	public void setType( IProjectType type ) {
		this.projectType = type;
	}

	/**
	 * Stored as given with no copy, so later changes to the user object show through getAuthor.
	 */
	public void setAuthor(IUser author) {
		this.author = author;
	}
	
	public Date getLastModificationDate() {
		return this.lastModifDate;
	}
	
	public void setLastModificationDate(Date lastModifDate) {
		this.lastModifDate = lastModifDate;
	}

}
