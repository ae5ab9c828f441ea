/*
 * Gives read and write access to a string code, for entities and requests.
 */
package ci.gouv.dgbf.extension.core.segregation;

public interface CodableByString {
	String getCode();

	void setCode(String code);
}
