/*
 * Repeatable, runtime-retained annotation for methods and constructors that pairs a list of method
 * names and expression strings with a boolean result. When it is repeated on one element, the
 * compiler gathers the uses into MethodExpressionContainer. Both carry the same
 * ConditionalPostcondition and InheritedContract markings from the qualifiers package.
 */
package app.annotation.typeuse;

import qualifiers.ArgumentFor;
import qualifiers.ConditionalPostcondition;
import qualifiers.InheritedContract;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Repeatable(MethodExpression.MethodExpressionContainer.class)
@ConditionalPostcondition(qualifier = TypeUseValues.class)
@InheritedContract
@Documented
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.RUNTIME)
public @interface MethodExpression {
    @ArgumentFor("value")
    String[] methods();

    String[] expression();

    // It has no default, so every use must state the result.
    boolean result();

    @InheritedContract
    @ConditionalPostcondition(qualifier = TypeUseValues.class)
    @Retention(RetentionPolicy.RUNTIME)
    @Documented
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @interface MethodExpressionContainer {
        MethodExpression[] value();
    }
}
