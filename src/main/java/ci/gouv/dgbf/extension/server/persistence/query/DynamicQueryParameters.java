package ci.gouv.dgbf.extension.server.persistence.query;

import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * The parameters of a dynamic query.
 * 
 * @param <I> type of identifiable object.
 */
@Getter
@Setter
public class DynamicQueryParameters<I> {
	/**
	 * COUNT is the only mode.
	 */
	ResultMode resultMode;
	/**
	 * Attribute name to expected value. Null means no filter.
	 */
	Map<String, Object> filter;

	public enum ResultMode {
		COUNT
	}
}
