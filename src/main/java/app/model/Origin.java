package app.model;

/**
 * Where an Attachment or a Catalog came from; the models only store and return it.
 */
public class Origin {
}
