package app.model;

/**
 * Common base of the app.model entities (Attachment, Catalog, Config); they add all their fields
 * themselves.
 */
public abstract class BaseEntity {
}
