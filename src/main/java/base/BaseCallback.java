package base;

import com.google.common.reflect.TypeToken;

/**
 * Keeps the generic type of its subclass, e.g. List&lt;OrderSubmitItemRequest&gt;, for getType().
 */
public abstract class BaseCallback<T> extends TypeToken<T> {
}
