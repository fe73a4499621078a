attribute vec3 a_position;
attribute vec2 a_texCoord0;
attribute vec2 a_texCoord1;
attribute vec4 a_color;
uniform mat4 u_modelViewMatrix;
uniform mat4 u_projMatrix;
varying vec2 v_texCoord0;
varying vec2 v_texCoord1;
varying vec4 v_color;

void main() {
    v_texCoord0 = a_texCoord0;
    v_texCoord1 = a_texCoord1;
    v_color = a_color;
    gl_Position = u_projMatrix * u_modelViewMatrix * vec4(a_position, 1.0);
}
