package app.model;

/**
 * One entry of a Catalog's list; the catalog only stores and returns the list.
 */
public class CatalogEntry {
}
