/*
 * Request carrying a section's code and name. It is built with the two-argument constructor in
 * (code, name) order.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.core.segregation.CodableByString;
import ci.gouv.dgbf.extension.core.segregation.NamableByString;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
public class SectionDto implements CodableByString, NamableByString {
	String code;
	String name;
}
