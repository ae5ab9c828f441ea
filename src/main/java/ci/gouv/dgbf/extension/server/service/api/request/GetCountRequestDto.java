package ci.gouv.dgbf.extension.server.service.api.request;

import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * A request to count, filtered by attribute values.
 *
 */
@Getter
@Setter
public class GetCountRequestDto {
	/**
	 * Attribute name to expected value. Without a filter, every instance is counted.
	 */
	Map<String, Object> filter;
}
