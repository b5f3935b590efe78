package com.zenrevik.cadence.ims.dialect;

import org.hibernate.dialect.function.StandardSQLFunction;
import org.hibernate.type.StandardBasicTypes;

/**
 * MySQL group_concat for queries: renders group_concat(args) and types the result as a String.
 */
public class GroupConcatFunction extends StandardSQLFunction {

	public GroupConcatFunction() {
		super("group_concat", StandardBasicTypes.STRING);
	}
}
