package hk.teltafen.education.widget;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标识该Activity中View只能快速点击1次。
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SingleClick {
	/**
	 * @return 在多长时间内只能点击一次（单位是毫秒）
	 */
	int value() default 500;

	/**
	 * @return 过滤的view id
	 */
	int[] except() default {};

	/**
	 * @return 过滤的view id name
	 */
	String[] exceptIdName() default {};
}
