/*
 * Named setting holding a value and a description, all three strings given at construction and
 * changeable later through setters.
 */
package app.model;

public class Config extends BaseEntity {
    private String name;
    private String value;
    private String description;

    /**
     * Parameters come as description, value, name, the reverse of the field order, so callers must
     * pass them in exactly that sequence.
     */
    public Config(String description, String value, String name) {
        setDescription(description);
        setValue(value);
        setName(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

}
