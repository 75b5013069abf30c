package app.model;

/**
 * Declares no fields or methods; all it offers comes from BaseModel.
 */
public class Placeholder extends BaseModel {
}
