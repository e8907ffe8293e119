package reflect;

import java.util.HashMap;
import java.util.Map;

/**
 * Type to cast a parsed value to in place of the requested one; a type not listed is cast as is.
 */
public class ConverterRegistry {
    public static final Map<Class<?>, Class<?>> wrapperTypes = new HashMap<>();
}
