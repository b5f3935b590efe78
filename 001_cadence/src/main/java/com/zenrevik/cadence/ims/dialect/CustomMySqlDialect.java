/*
 * Extends the MySQL 8 Hibernate dialect so queries can call group_concat, backed by
 * GroupConcatFunction.
 */
package com.zenrevik.cadence.ims.dialect;

import org.hibernate.dialect.MySQL8Dialect;

public class CustomMySqlDialect extends MySQL8Dialect {

		public CustomMySqlDialect() {

			registerFunction("group_concat", new GroupConcatFunction());

		}
}
