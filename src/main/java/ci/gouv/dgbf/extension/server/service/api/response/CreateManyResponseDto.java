/*
 * Response to a bulk creation that carries only a message. ResponseBuilder builds it through the
 * one-string constructor.
 */
package ci.gouv.dgbf.extension.server.service.api.response;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class CreateManyResponseDto {
	String message;
}
