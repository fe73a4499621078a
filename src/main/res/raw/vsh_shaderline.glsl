attribute vec3 a_position;
uniform mat4 u_modelViewMatrix;
uniform mat4 u_projMatrix;

void main() {
    gl_Position = u_projMatrix * u_modelViewMatrix * vec4(a_position, 1.0);
}
