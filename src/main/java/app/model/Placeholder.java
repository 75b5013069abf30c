/*
 * Subclass of BaseModel adding no fields or behavior.
 */
package app.model;

import com.valnonix.chainge.android.entity.BaseModel;

public class Placeholder extends BaseModel {
}
